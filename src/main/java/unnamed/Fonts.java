/*
 * Holds shared font constants and a lookup from a style byte to a Font, both built once in the
 * static initializer.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

public class Fonts extends ColorTable
{
    public static Hashtable cache;
    public static final Font plainSmallFont;
    public static final Font plainMediumFont;
    public static final Font plainLargeFont;
    public static final Font boldSmallFont;
    public static final Font boldMediumFont;
    public static final Font boldLargeFont;
    public static final Font italicSmallFont;
    public static final Font italicMediumFont;
    public static final Font italicLargeFont;
    private static Hashtable fontsByStyle;
    
    static {
        Fonts.cache = new ResourceTable();
        // Font.getFont takes the MIDP face, style and size constants: face 0 is system; style 0 is
        // plain, 1 bold, 2 italic; size 8 is small, 0 medium, 16 large.
        plainSmallFont = Font.getFont(0, 0, 8);
        plainMediumFont = Font.getFont(0, 0, 0);
        plainLargeFont = Font.getFont(0, 0, 16);
        boldSmallFont = Font.getFont(0, 1, 8);
        boldMediumFont = Font.getFont(0, 1, 0);
        boldLargeFont = Font.getFont(0, 1, 16);
        italicSmallFont = Font.getFont(0, 2, 8);
        italicMediumFont = Font.getFont(0, 2, 0);
        italicLargeFont = Font.getFont(0, 2, 16);
        Fonts.fontsByStyle = new KeyCodeMap();
    }
    
    /**
     * Returns the font stored in fontsByStyle under this byte, or null when there is no entry. The
     * key is boxed as a Byte, so entries must be stored under Byte keys to be found.
     */
    public static Font getFont(final byte b) {
        final Font font;
        return font = (Font) Fonts.fontsByStyle.get(new Byte(b));
    }
}
