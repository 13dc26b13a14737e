/*
 * Builds one half-transparent black image when constructed, and draws it over the screen from the
 * top-left corner only while visible is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Translucent layer that dims the whole screen under a pop-up while visible.
 */
public final class ColorOverlay implements Widget {
    public boolean visible;
    private Image shade;

    public ColorOverlay() {
        // The buffer is 240x320, the screen size this overlay assumes; each pixel is black with
        // alpha 0x80, and createRGBImage is told to keep that alpha.
        final int[] argb = new int[240 * 320];
        for (int i = 0; i < argb.length; ++i) {
            argb[i] = 0x80000000;
        }
        this.shade = Image.createRGBImage(argb, 240, 320, true);
    }

    public final int handleKey(final int key) {
        return 0;
    }

    public final void setFocused(final boolean focused) {
    }

    public final void paint(final Graphics graphics) {
        if (this.visible) {
            graphics.drawImage(this.shade, 0, 0, 0);
        }
    }
}
