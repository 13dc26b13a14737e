/*
 * draw fills a rectangle of width by rowHeight at the given point in 0xFFCC00. The four-argument
 * form takes an anchor, and the three-argument form delegates to it with 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Highlight box drawn under the focused list row, button or checkbox.
 */
public final class SelectorFrame {
    public int width;
    public int rowHeight;

    public SelectorFrame(final int width, final int rowHeight) {
        this.width = width;
        this.rowHeight = rowHeight;
    }

    public final void draw(final Graphics graphics, final int x, final int y) {
        this.draw(graphics, x, y, 0);
    }

    public final void draw(final Graphics graphics, final int x, final int y, final int anchor) {
        graphics.setColor(0xFFCC00);
        graphics.fillRect(x, y, this.width, this.rowHeight);
    }
}
