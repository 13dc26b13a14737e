package unnamed;

import java.io.IOException;

/** Reads and verifies the data format header.
 */
public final class FormatReader extends ByteMatchFilter {
    /**
     * Format version the header must carry; always 0 here.
     */
    private int expected;

    /**
     * Initialize a class for reading and verifying a format version number in incoming
     * data. The argument is not used; the expected format version number is always 0.
     *
     * @param version ignored
     */
    public FormatReader(final int version) {
        this(0, null);
    }

    private FormatReader(final int expected, final byte[] data) {
        super(null);
        this.expected = expected;
    }

    /** Skips the leading header fields, reads the format version number and verifies
     * it against the expected value.
     *
     * @return true if and only if the read format version number matches
     */
    protected final boolean accept() {
        try {
            // These reads only skip fields ahead of the format version; widths and order must
            // follow the data layout.
            this.readValue(5);
            this.readValue(5);
            this.readValue(5);
            this.readValue(5);
            this.readValue(6);
            this.readValue(7);
            this.readValue(6);
            final Integer readVersion;
            // The eighth field is the format version; a missing value surfaces as
            // NullPointerException and fails the check.
            if ((readVersion = (Integer)this.readValue(5)).intValue() == this.expected) {
                return true;
            }
            return false;
        }
        catch (IOException ex) {
            return false;
        }
        catch (NullPointerException ex) {
            return false;
        }
    }
}
