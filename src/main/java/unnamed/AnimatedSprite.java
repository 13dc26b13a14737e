/*
 * Cuts one image strip into equal-width frames when built, then draws the frame chosen by elapsed
 * wall-clock time while running. start records the start time only when not already running, so
 * calling it twice keeps the animation's phase. stop sends drawing back to frame 0. paint draws at
 * the stored position with no transform, while drawFrame lets a caller give another position and a
 * Sprite transform. The sprite takes no keys and ignores focus.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Image strip cut into equal frames side by side; while running, the frame follows the clock at
 * speed frames per second, otherwise frame 0 is shown.
 */
public final class AnimatedSprite implements Widget {
    public Image[] frames;
    public int x;
    public int y;
    public boolean running;
    private boolean loop;
    private float speed;
    private long startTime;

    public AnimatedSprite(final String fileName, final int frameCount, final boolean loop, final float speed, final int x, final int y) {
        final Image strip = ImageLoader.loadImage(fileName);
        // Integer division: a strip 250 wide with 4 frames gives frames 62 wide, and the last 2
        // columns are never used. frameCount must be above 0.
        final int width = strip.getWidth() / frameCount;
        this.frames = new Image[frameCount];
        for (int i = 0; i < frameCount; ++i) {
            this.frames[i] = Image.createImage(strip, i * width, 0, width, strip.getHeight(), Sprite.TRANS_NONE);
        }
        this.loop = loop;
        this.speed = speed;
        this.x = x;
        this.y = y;
    }

    public final void start() {
        if (!this.running) {
            this.startTime = System.currentTimeMillis();
            this.running = true;
        }
    }

    public final void stop() {
        this.running = false;
    }

    public final void drawFrame(final Graphics graphics, final int x, final int y, final int transform) {
        int index = 0;
        if (this.running) {
            // Example: 1500 ms elapsed at speed 4 gives index 6. A looping sprite with 4 frames
            // then shows frame 2, and a non-looping one stays on frame 3.
            index = (int)((System.currentTimeMillis() - this.startTime) * this.speed / 1000);
            index = this.loop ? index % this.frames.length : Math.min(index, this.frames.length - 1);
        }
        final Image frame = this.frames[index];
        graphics.drawRegion(frame, 0, 0, frame.getWidth(), frame.getHeight(), transform, x, y, 0);
    }

    public final int handleKey(final int key) {
        return 0;
    }

    public final void setFocused(final boolean focused) {
    }

    public final void paint(final Graphics graphics) {
        this.drawFrame(graphics, this.x, this.y, Sprite.TRANS_NONE);
    }
}
