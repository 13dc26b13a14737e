package unnamed;

import java.io.IOException;

/** Reads and verifies the data version header.
 *
 * @see ByteMatchFilter
 */
public final class VersionReader extends ByteMatchFilter {
    /**
     * Version the header must carry; always 0 here.
     */
    private int expected;

    /**
     * Initialize a class for reading and verifying a version number in incoming
     * data. The argument is not used; the expected version number is always 0.
     *
     * @param version ignored
     */
    public VersionReader(final int version) {
        this(0, null);
    }

    private VersionReader(final int expected, final byte[] data) {
        super(null);
        this.expected = expected;
    }

    /** Skips the leading header fields, reads the version number and verifies it
     * against the expected value.
     *
     * @return true if and only if the read version number matches
     */
    protected final boolean accept() {
        try {
            // Field widths are read only to advance past the preceding header fields; their order
            // and widths must match the data layout.
            this.readValue(5);
            this.readValue(7);
            this.readValue(7);
            this.readValue(5);
            this.readValue(5);
            this.readValue(5);
            this.readValue(5);
            this.readValue(5);
            final Integer readVersion;
            // The ninth field is the version; a missing value surfaces as NullPointerException and
            // counts as a mismatch.
            if ((readVersion = (Integer)this.readValue(5)).intValue() == this.expected) {
                return true;
            }
            return false;
        }
        catch (IOException ex) {
            // Read failures are reported as a failed check rather than thrown.
            return false;
        }
        catch (NullPointerException ex) {
            return false;
        }
    }
}
