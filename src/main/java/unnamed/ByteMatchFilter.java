/*
 * Record filter that first drops any record byte-equal to an optional pattern. It then feeds the
 * bytes to the inherited reader and leaves the decision to the subclass's accept.
 */
package unnamed;

import javax.microedition.rms.RecordFilter;

public abstract class ByteMatchFilter extends DataReader implements RecordFilter {

	private byte[] pattern;

	protected ByteMatchFilter() {
		this((byte[]) null);
	}

	protected ByteMatchFilter(final byte[] pattern) {
		this.pattern = pattern;
	}

	@Override
	public boolean matches(final byte[] b) {
		if (this.pattern != null) {
			byte[] own = this.pattern;
			byte[] other = b;
			int length;
			// Lengths are compared first, so the loop never reads past the shorter array. A null
			// pattern skips the whole check.
			boolean same = (length = own.length) == other.length;

			for (int i = 0; same && i < length; ++i) {
				if (own[i] != other[i]) {
					same = false;
				}
			}

			// a record equal to the pattern is rejected
			if (same) {
				return false;
			}
		}

		// feed must come first, because accept (as in IntMatchFilter) reads values from the bytes
		// just fed.
		super.feed(b);
		return this.accept();

	}

	protected abstract boolean accept();
}
