/*
 * Decodes single typed values from byte arrays through a reused DataInputStream. feed installs the
 * bytes, then readValue reads one value per type code, and code 0 or an unknown code gives null
 * without reading.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class DataReader {

    private static Boolean trueValue = new Boolean(true);
    private static Boolean falseValue = new Boolean(false);
    private ResettableByteStream buffer;
    private DataInputStream input;

    protected DataReader() {
    }

    /**
     * The stream pair is created on the first call and only its buffer is swapped afterwards;
     * calling readValue before any feed throws NullPointerException.
     */
    protected final void feed(byte[] data) {
        if (buffer == null) {
            buffer = new ResettableByteStream(data);
            input = new DataInputStream(buffer);
        } else {
            buffer.setBuffer(data);
        }
    }

    protected final Object readValue(int type) throws IOException {
        switch (type) {
            case 0:
            default:
                break;

            // Returns one of two shared Boolean instances instead of allocating a new one.
            case 1:
                return input.readBoolean() ? trueValue : falseValue;

            case 2:
                return new Byte(input.readByte());

            case 3:
                return new Character(input.readChar());

            case 4:
                return new Short(input.readShort());

            case 5:
                return new Integer(input.readInt());

            case 6:
                return new Long(input.readLong());

            // A marker byte precedes the string, and the UTF string is read only when the marker
            // is 1; otherwise null is returned after consuming just that byte.
            case 7:
                byte value = input.readByte();
                if (value == 1) {
                    return input.readUTF();
                }
                break;
        }

        return null;
    }
}
