package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A focusable element of a screen; handleKey returns 1 when it consumed the key, 0 otherwise.
 */
public interface Widget {
    /**
     * Tests add up these return values to count consumed keys.
     */
    int handleKey(int key);
    void setFocused(boolean focused);
    void paint(Graphics g);
}
