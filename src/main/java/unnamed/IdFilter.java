package unnamed;

import java.io.IOException;

  /**
   * Accepts a record only when the Integer from readValue(5) matches the target passed to the
   * public constructor.
   */
  public final class IdFilter extends ByteMatchFilter
  {
    public IdFilter (int targetInt)
    {
      // The buffer handed to the superclass is null.
      this (targetInt, null);
    }

    private IdFilter (int targetInt, byte[] buf)
    {
      super (buf);
      target = targetInt;
    }

    protected final boolean accept ()
    {
      final Integer value;

      // IOException and a null value, which makes intValue throw, both reject the record.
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
