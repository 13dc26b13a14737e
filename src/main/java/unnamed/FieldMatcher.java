/*
 * Accepts input only when the seventh value read equals expectedValue, discarding the six read
 * before it; a read error or a null value rejects it.
 */
package unnamed;

import java.io.IOException;

public final class FieldMatcher extends ByteMatchFilter {
	private int expectedValue;
	
	public FieldMatcher(int aValue) {
		this(0, null);
	}
	private FieldMatcher(int expectedValue, byte[] unused) {
		super(null);
		
		this.expectedValue = expectedValue;
	}
	
	protected final boolean accept() {
		try {
			readValue(5);
			readValue(5);
			readValue(5);
			readValue(5);
			readValue(6);
			readValue(5);
			// Unboxing a null value throws, and the second catch below turns that into false.
			int value = ((Integer) readValue(5)).intValue();
			return value == expectedValue;
		} catch(IOException e) {
			return false;
		} catch(NullPointerException e) {
			return false;
		}
	}
}
