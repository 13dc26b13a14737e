/*
 * Computes the MD5 digest of the byte array given at construction. update feeds bytes into the
 * Md5State buffer and runs transform each time a 64-byte block fills. encode then appends the
 * standard padding and the bit length, and reads the four state words out little-endian. toText
 * turns any byte array into lower-case hex.
 */
package unnamed;

/**
 * MD5 digest of a byte array, computed with an Md5State.
 */
final class PayloadEncoder {
    private static final int[] SHIFTS = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };
    private byte[] data;

    public PayloadEncoder(final byte[] data) {
        super();
        this.data = data;
    }

    /**
     * Returns the 16-byte digest.
     */
    public final byte[] encode() {
        final Md5State state = new Md5State();
        update(state, this.data);
        final int used = (int)(state.length & 63L);
        // The padding ends the message on a 64-byte boundary with 8 bytes left for the length: 10
        // bytes used gives 54 padding bytes, and 60 used gives 68.
        final byte[] padding = new byte[(used < 56 ? 64 : 128) - used];
        padding[0] = (byte)0x80;
        // length counts bytes, so shifting by 3 gives bits. It is taken before the padding is fed
        // in, because update keeps advancing length.
        final long bits = state.length << 3;
        for (int i = 0; i < 8; ++i) {
            padding[padding.length - 8 + i] = (byte)(bits >>> (8 * i));
        }
        update(state, padding);
        final byte[] digest = new byte[16];
        for (int i = 0; i < 16; ++i) {
            // Bytes come out of each word low byte first: digest byte 5 is bits 8 to 15 of word 1.
            digest[i] = (byte)(state.words[i >> 2] >>> (8 * (i & 3)));
        }
        return digest;
    }

    private static void update(final Md5State state, final byte[] bytes) {
        for (int i = 0; i < bytes.length; ++i) {
            state.buffer[(int)(state.length & 63L)] = bytes[i];
            ++state.length;
            // A block is transformed as soon as it fills, so buffer indexes stay within 0 to 63.
            if ((state.length & 63L) == 0L) {
                transform(state);
            }
        }
    }

    private static void transform(final Md5State state) {
        final int[] x = new int[16];
        for (int i = 0; i < 64; ++i) {
            // The 64 buffered bytes are packed little-endian into sixteen 32-bit words.
            x[i >> 2] |= (state.buffer[i] & 0xFF) << (8 * (i & 3));
        }
        int a = state.words[0];
        int b = state.words[1];
        int c = state.words[2];
        int d = state.words[3];
        for (int i = 0; i < 64; ++i) {
            int f;
            int g;
            if (i < 16) {
                f = (b & c) | (~b & d);
                g = i;
            }
            else if (i < 32) {
                f = (d & b) | (~d & c);
                g = (5 * i + 1) & 15;
            }
            else if (i < 48) {
                f = b ^ c ^ d;
                g = (3 * i + 5) & 15;
            }
            else {
                f = c ^ (b | ~d);
                g = (7 * i) & 15;
            }
            // The round constant is the integer part of |sin(i + 1)| * 2^32.
            final int v = a + f + (int)(long)(Math.abs(Math.sin(i + 1)) * 4294967296.0) + x[g];
            // Row i >> 4 of SHIFTS is chosen and its four entries repeat: i = 21 uses entry 5,
            // which is 9.
            final int s = SHIFTS[(i >> 4) * 4 + (i & 3)];
            a = d;
            d = c;
            c = b;
            // The four words rotate, and only b takes the new value: the previous b plus the
            // rotated sum.
            b += (v << s) | (v >>> (32 - s));
        }
        state.words[0] += a;
        state.words[1] += b;
        state.words[2] += c;
        state.words[3] += d;
    }

    /**
     * Lower-case hex, two digits per byte.
     */
    public static String toText(final byte[] bytes) {
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            // The shift keeps the sign of negative bytes, so the mask with 15 is needed: byte -1
            // gives "ff".
            text.append("0123456789abcdef".charAt((bytes[i] >> 4) & 15));
            text.append("0123456789abcdef".charAt(bytes[i] & 15));
        }
        return text.toString();
    }
}
