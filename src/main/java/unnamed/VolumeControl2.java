/*
 * Focusable widget that keeps level within 0..9. Key -3 (left) lowers it and -4 (right) raises it,
 * each clamped at the ends, and any other key returns 0. Paint draws a row of nine boxes, coloured
 * 0xFFCC00 while focused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Volume bar of ten steps; left and right change level between 0 and 9.
 */
public final class VolumeControl2 implements Widget {
    public int level;
    private int anchorX;
    private int anchorY;
    private boolean isFocused;

    public VolumeControl2(final int anchorX, final int anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public final int handleKey(final int keyCode) {
        if (keyCode == -3) {
            this.level = Math.max(0, this.level - 1);
            return 1;
        }
        if (keyCode == -4) {
            this.level = Math.min(9, this.level + 1);
            return 1;
        }
        return 0;
    }

    public final void paint(final Graphics graphics) {
        graphics.setColor(this.isFocused ? 0xFFCC00 : 0);
        for (int i = 0; i < 9; ++i) {
            // Level n fills the first n boxes, so 0 shows nine outlines and 9 fills all nine.
            // Boxes start 6 pixels apart.
            if (i < this.level) {
                graphics.fillRect(this.anchorX + i * 6, this.anchorY, 5, 12);
            }
            else {
                // drawRect covers one pixel more each way than its size, so the 4 by 11 outline
                // matches the 5 by 12 filled box.
                graphics.drawRect(this.anchorX + i * 6, this.anchorY, 4, 11);
            }
        }
    }

    public final void setFocused(final boolean isFocused) {
        this.isFocused = isFocused;
    }
}
