/*
 * Reads a row's fields in order with readValue and accepts the row only when the fifth value, as
 * an Integer, equals the expected number. A read error, or a null that makes the cast or unboxing
 * fail, rejects the row.
 */
package unnamed;

import java.io.IOException;

/** Accepts the location rows whose synced field is 0.
 */
public final class NoteFilter extends ByteMatchFilter {
    private int expected;

    public NoteFilter(final int expected) {
        super(null);
        this.expected = expected;
    }

    protected final boolean accept() {
        try {
            this.readValue(5);
            this.readValue(7);
            this.readValue(7);
            this.readValue(5);
            return ((Integer)this.readValue(5)).intValue() == this.expected;
        }
        catch (IOException ex) {
            return false;
        }
        catch (NullPointerException ex) {
            return false;
        }
    }
}
