/*
 * Returns the backing array without copying; only the first size() bytes hold written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteStream extends ByteArrayOutputStream {

    public final synchronized byte[] getBytes() {
        return buf;
    }
}
