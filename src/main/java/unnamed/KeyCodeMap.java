/*
 * Hashtable filled once at construction with nine Byte keys, 50 through 58, each mapped to one of
 * the Fonts constants, covering plain, bold and italic styles in small, medium and large sizes.
 */
package unnamed;

import java.util.Hashtable;

final class KeyCodeMap extends Hashtable {
    KeyCodeMap() {
        super();
        // Lookups must use a Byte key, because Hashtable matches with equals and an Integer of the
        // same value is not equal to a Byte.
        this.put(new Byte((byte)50), Fonts.plainSmallFont);
        this.put(new Byte((byte)51), Fonts.plainMediumFont);
        this.put(new Byte((byte)52), Fonts.plainLargeFont);
        this.put(new Byte((byte)53), Fonts.boldSmallFont);
        this.put(new Byte((byte)54), Fonts.boldMediumFont);
        this.put(new Byte((byte)55), Fonts.boldLargeFont);
        this.put(new Byte((byte)56), Fonts.italicSmallFont);
        this.put(new Byte((byte)57), Fonts.italicMediumFont);
        this.put(new Byte((byte)58), Fonts.italicLargeFont);
    }
}
