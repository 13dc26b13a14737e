package unnamed;

import java.io.IOException;

  public final class IntMatchFilterC extends ReaderBase
  {
    public IntMatchFilterC (int targetInt)
    {
      this (targetInt, null);
    }

    private IntMatchFilterC (int targetInt, byte[] buf)
    {
      super (buf);
      target = targetInt;
    }

    protected final boolean matches ()
    {
      final Integer value;

      try
      {
        value = (Integer)readValue (5);

        if (value.intValue () == target)
          return true;
        return false;
      }
      catch (final IOException ex)
      {
        return false;
      }
      catch (final NullPointerException ex)
      {
        return false;
      }
    }

    private int target;
  }
