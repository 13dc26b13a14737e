/*
 * Maps six Byte ids, 61 to 66, to pairs of an image file name and a text file name; 61 to 64 share
 * activepassive.txt, and 65 and 66 share verdana_8.txt.
 */
package unnamed;

import java.util.Hashtable;

final class ResourceTable extends Hashtable {

    ResourceTable() {
        super();
        // Keys are Byte objects, so a lookup must use a Byte; an Integer with the same value is
        // not equal and finds nothing.
        super.put(new Byte((byte) 61), new Object[]{
            new String("active.png"),
            new String("activepassive.txt")
        });
        super.put(new Byte((byte) 62), new Object[]{
            new String("passive.png"),
            new String("activepassive.txt")
        });
        super.put(new Byte((byte) 63), new Object[]{
            new String("dimmedActive.png"),
            new String("activepassive.txt")
        });
        super.put(new Byte((byte) 64), new Object[]{
            new String("dimmedPassive.png"),
            new String("activepassive.txt")
        });
        super.put(new Byte((byte) 65), new Object[]{
            new String("verdana_8_black.png"),
            new String("verdana_8.txt")
        });
        super.put(new Byte((byte) 66), new Object[]{
            new String("verdana_8_white.png"),
            new String("verdana_8.txt")
        });
    }
}
