/*
 * Picks one row of a fixed two-row table of picture names by kind, and keeps the index of the
 * shown picture together with its loaded image. Right (-4) steps forward and left (-3) steps back,
 * both wrapping, and each step reloads the image through ImageLoader. While focused, paint first
 * fills a yellow frame 3 pixels wider on every side, then draws the picture over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Left and right cycle a fixed list of pictures, kind 1 for cities and 0 for
 * players; fileName() is the chosen file name.
 */
public final class ImageChooser implements Widget {
    private static final String[][] NAMES = {
        { "player_1.png", "player_2.png", "player_3.png" },
        { "city_1.png", "city_2.png", "city_3.png" } };
    private int anchorX;
    private int anchorY;
    private String[] names;
    private int index;
    private Image image;
    private boolean isFocused;

    public ImageChooser(final int anchorX, final int anchorY, final int kind) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        // kind must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException here.
        this.names = NAMES[kind];
        this.image = ImageLoader.loadImage(this.names[0]);
    }

    public final String fileName() {
        return this.names[this.index];
    }

    public final int handleKey(final int keyCode) {
        if (keyCode == -3 || keyCode == -4) {
            // Stepping back adds length - 1 instead of subtracting 1, so from index 0 with 3 names
            // it goes to (0 + 2) % 3 = 2.
            this.index = (this.index + (keyCode == -4 ? 1 : this.names.length - 1)) % this.names.length;
            this.image = ImageLoader.loadImage(this.names[this.index]);
            return 1;
        }
        // Other keys return 0, so the screen can use them, for example to move the focus.
        return 0;
    }

    public final void paint(final Graphics graphics) {
        if (this.isFocused) {
            graphics.setColor(0xFFCC00);
            graphics.fillRect(this.anchorX - 3, this.anchorY - 3, this.image.getWidth() + 6, this.image.getHeight() + 6);
        }
        graphics.drawImage(this.image, this.anchorX, this.anchorY, 0);
    }

    public final void setFocused(final boolean isFocused) {
        this.isFocused = isFocused;
    }
}
