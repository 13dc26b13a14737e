/*
 * Accepts a record only when readValue(5) on the fed bytes yields an Integer equal to expected.
 */
package unnamed;

import java.io.IOException;

public final class IntMatchFilter extends ByteMatchFilter {

	private int expected;
	
	public IntMatchFilter(final int expected) {
		this(expected, (byte[]) null);
	}

	private IntMatchFilter(final int expected, final byte[] b) {
		super();
		this.expected = expected;
	}

	protected final boolean accept() {
		// An IOException or a null value makes the record fail instead of throwing.
		try {
			Integer raw;
			if ((raw = (Integer) super.readValue( 5)).intValue() == this.expected) {
				return true;
			}
		} catch (IOException e) {
		} catch (NullPointerException e) {
		}
		return false;
	}
}
