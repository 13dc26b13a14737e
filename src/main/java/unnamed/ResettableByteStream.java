/*
 * ByteArrayInputStream whose backing array can be replaced, so one stream object can read several
 * buffers in turn.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class ResettableByteStream extends ByteArrayInputStream {
    public ResettableByteStream(final byte[] buf) {
        super(buf);
    }

    /**
     * After the swap, reads start at index 0 and cover the whole new array, and reset() returns to
     * its start.
     */
    public final synchronized void setBuffer(final byte[] buf) {
        this.buf = buf;
        this.pos = 0;
        this.count = buf.length;
        this.mark = 0;
    }
}
