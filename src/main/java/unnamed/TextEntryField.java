package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * One-line text field typed on the keypad: repeated presses of a digit key within a second cycle
 * through its letters, other printable key codes are taken as they are, and -8 deletes the last
 * character.
 */
public final class TextEntryField implements Widget {
    /**
     * Indexed by keyCode - KEY_NUM0; each string ends with its own digit, so cycling reaches the
     * digit last.
     */
    private static final String[] KEYS = { " 0", ".,-?!1", "ABC2", "DEF3", "GHI4", "JKL5", "MNO6", "PQRS7", "TUV8", "WXYZ9" };
    public StringBuffer text;
    private int anchorX;
    private int anchorY;
    private byte font;
    private int maxLength;
    private boolean isFocused;
    private int lastKey;
    private int tapCount;
    private long lastTime;

    public TextEntryField(final String text, final int anchorX, final int anchorY, final byte font, final int maxLength) {
        this.text = new StringBuffer(text);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.font = font;
        this.maxLength = maxLength;
        // Starts with no pending character, so the first digit press appends.
        this.stop();
    }

    /**
     * Ends the pending multi-tap character, so the next press starts a new one.
     */
    public final void stop() {
        this.lastKey = -1;
    }

    public final int handleKey(final int keyCode) {
        if (keyCode == -8) {
            if (this.text.length() > 0) {
                this.text.setLength(this.text.length() - 1);
            }
            this.stop();
            return 1;
        }
        // Digit codes 48 to 57 also lie in the printable range tested below, so this branch must
        // come first.
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            final String letters = KEYS[keyCode - Canvas.KEY_NUM0];
            final long now = System.currentTimeMillis();
            // The same key within 1000 ms replaces the last character: four taps of 2 give A, B,
            // C, then 2, and a fifth gives A again.
            if (keyCode == this.lastKey && now - this.lastTime < 1000 && this.text.length() > 0) {
                this.tapCount = (this.tapCount + 1) % letters.length();
                this.text.setCharAt(this.text.length() - 1, letters.charAt(this.tapCount));
            }
            else if (this.text.length() < this.maxLength) {
                this.tapCount = 0;
                this.text.append(letters.charAt(0));
            }
            this.lastKey = keyCode;
            this.lastTime = now;
            return 1;
        }
        // Only characters the bitmap fonts hold, 0x20 to 0x7E.
        if (keyCode >= 0x20 && keyCode <= 0x7E) {
            if (this.text.length() < this.maxLength) {
                this.text.append((char)keyCode);
            }
            this.stop();
            return 1;
        }
        return 0;
    }

    public final void paint(final Graphics graphics) {
        final String s = this.text.toString();
        TextLabel.config.drawString(graphics, s, this.font, (byte)1, this.anchorX, this.anchorY, 0);
        if (this.isFocused) {
            graphics.setColor(0);
            graphics.fillRect(this.anchorX + TextLabel.config.stringWidth(s, this.font), this.anchorY, 2, TextLabel.config.getHeight(this.font));
        }
    }

    public final void setFocused(final boolean isFocused) {
        this.isFocused = isFocused;
        // A focus change ends the pending character.
        this.stop();
    }
}
