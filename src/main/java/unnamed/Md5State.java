/*
 * Running state of an MD5 digest: four chaining words, a processed length and a buffer sized to
 * one 64-byte MD5 block.
 */
package unnamed;

final class Md5State {
    int[] words;
    long length;
    byte[] buffer;

    public Md5State() {
        super();
        this.buffer = new byte[64];
        this.length = 0L;
        // Standard MD5 initial chaining values
        this.words = new int[4];
        this.words[0] = 1732584193;
        this.words[1] = -271733879;
        this.words[2] = -1732584194;
        this.words[3] = 271733878;
    }

    /**
     * Copies element by element into the fresh arrays created by this(), so the copy shares no
     * array with its source and both can continue separately.
     */
    public Md5State(final Md5State md5State) {
        this();
        int i = 0;
        while (i < this.buffer.length) {
            this.buffer[i] = md5State.buffer[i];
            ++i;
        }
        int j = 0;
        while (j < this.words.length) {
            this.words[j] = md5State.words[j];
            ++j;
        }
        this.length = md5State.length;
    }
}
