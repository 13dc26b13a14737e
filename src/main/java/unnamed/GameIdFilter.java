/*
 * Record filter that accepts a record when readValue(5) yields an Integer equal to the target
 * given at construction.
 */
package unnamed;

import java.io.IOException;

  public final class GameIdFilter extends ByteMatchFilter
  {
    public GameIdFilter (int targetInt)
    {
      // Passes a null buffer to the superclass.
      this (targetInt, null);
    }

    private GameIdFilter (int targetInt, byte[] buf)
    {
      super (buf);
      target = targetInt;
    }

    protected final boolean accept ()
    {
      final Integer value;

      // A read failure, or a null value failing on intValue, counts as no match instead of
      // propagating.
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
