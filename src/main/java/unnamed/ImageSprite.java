/*
 * Draws one image at a fixed position, either loaded by path through ImageLoader or passed in
 * directly; it consumes no keys and only records the focus flag.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageSprite implements Widget {

    public Image image;
    protected int x, y;
    protected boolean visible;

    public ImageSprite(String path, int x, int y) {
        image = ImageLoader.loadImage(path);
        this.x = x;
        this.y = y;
    }

    public ImageSprite(Image image, int x, int y) {
        this.image = image;
        this.x = x;
        this.y = y;
    }

    public int handleKey(int key) {
        return 0;
    }

    /**
     * Anchor 0 is treated as top-left, so x and y are the image's upper-left corner.
     */
    public void paint(Graphics g) {
        g.drawImage(image, x, y, 0);
    }

    public void setFocused(boolean focused) {
        visible = focused;
    }
}
