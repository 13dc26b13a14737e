/*
 * Four-digit rolling counter widget that holds a value from 0 to 9999. handleKey changes the value
 * by typed digits or by stepping the selected place up or down, and marks each digit whose face
 * changed with a roll offset. paint draws the wheels and advances those offsets toward zero, so
 * the roll animation moves forward only while the widget keeps being repainted. digitToSet is the
 * selected place, with 0 the thousands digit and 3 the units digit, and it starts on the units.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Odometer implements Widget {
    private int anchorX;
    private int anchorY;
    private int digitToSet;
    private int[] animationPositions;
    /**
     * Kept within 0 to 9999 by every update in handleKey.
     */
    public int value;
    private boolean isFocused;

    private Image textureImage;
    private Image numberImage;
    private Image focusImage;
    private Image rollerImage;

    /**
     * When false, digit keys and the place-moving keys are ignored, and keys -1 and -2 always step
     * by 1.
     */
    private boolean isEditable;

    public Odometer() {
        super();
        this.anchorX = 0;
        this.anchorY = 0;
        this.value = 0;
        this.isEditable = true;
        this.loadImages();
    }

    public Odometer(final int anchorX, final int anchorY, int value, final boolean isEditable) {
        this.anchorX = 50;
        this.anchorY = anchorY;
        // Negative input becomes 0, and larger input keeps only its last four digits, so 12345 is
        // stored as 2345.
        value = ((value > 0) ? (value % 10000) : 0);
        this.value = value;
        this.isEditable = isEditable;
        this.loadImages();
    }

    private void loadImages() {
        this.digitToSet = 3;
        this.textureImage = ImageLoader.loadImage("odometer_frame.png");
        this.rollerImage = ImageLoader.loadImage("odometer_wheels.png");
        this.focusImage = ImageLoader.loadImage("odometer_selector.png");
        this.numberImage = ImageLoader.loadImage("odometer_num.png");
        // One roll offset per digit position, indexed like digitToSet, with 0 the thousands digit.
        this.animationPositions = new int[4];
    }

    @Override
    public final int handleKey(final int keyCode) {
        // Key codes 48 to 57 are the characters '0' to '9'.
        if (keyCode >= 48 && keyCode <= 57) {
            if (this.isEditable) {
                int digit = keyCode - 48;
                int remaining = this.value;
                int newValue = 0;
                int place = 1;
                // Rebuilds the value one place at a time from units upward and replaces only the
                // selected place; for example, value 1234 with digitToSet 1 and key '7' gives
                // 1734, and the cursor then moves on to the tens.
                for (int i = 3; i >= 0; --i) {
                    if (i != this.digitToSet) {
                        newValue += remaining % 10 * place;
                    }
                    else {
                        newValue += digit * place;
                    }
                    remaining /= 10;
                    place *= 10;
                }
                // Typing advances to the next lower place and wraps from the units back to the
                // thousands, so four digit keys enter a full number.
                this.digitToSet = (this.digitToSet + 1) % 4;
                this.value = newValue;
                return 1;
            }
            return 0;
        }
        else if (keyCode == -1) {
            int oldValue = this.value;
            int step = 1;
            if (this.isEditable) {
                if (this.digitToSet == 0) {
                    step = 1000;
                }
                else if (this.digitToSet == 1) {
                    step = 100;
                }
                else if (this.digitToSet == 2) {
                    step = 10;
                }
                else if (this.digitToSet == 3) {
                    step = 1;
                }
            }
            // Wraps past the top, so 9999 plus 1 gives 0.
            this.value = (this.value + step) % 10000;
            int newDigits = this.value;
            // Walks the old and new values digit by digit from units upward; only digits that
            // changed start rolling, from one digit height (21 pixels) below.
            for (int i = 3; i >= 0; --i) {
                if (oldValue % 10 != newDigits % 10) {
                    this.animationPositions[i] = -21;
                }
                oldValue /= 10;
                newDigits /= 10;
            }
            return 1;
        }
        else if (keyCode == -2) {
            int oldValue = this.value;
            int step = 1;
            if (this.isEditable) {
                if (this.digitToSet == 0) {
                    step = 1000;
                }
                else if (this.digitToSet == 1) {
                    step = 100;
                }
                else if (this.digitToSet == 2) {
                    step = 10;
                }
                else if (this.digitToSet == 3) {
                    step = 1;
                }
            }
            // Adding 10000 before the modulo keeps the result non-negative, so 0 minus 1 gives
            // 9999.
            this.value = (this.value - step + 10000) % 10000;
            int newDigits = this.value;
            for (int j = 3; j >= 0; --j) {
                if (oldValue % 10 != newDigits % 10) {
                    this.animationPositions[j] = 21;
                }
                oldValue /= 10;
                newDigits /= 10;
            }
            return 1;
        }
        else {
            if (keyCode == -3 && this.isEditable) {
                // Adding 4 before the modulo keeps the index non-negative, so moving left from the
                // thousands wraps to the units.
                this.digitToSet = (this.digitToSet - 1 + 4) % 4;
                return 1;
            }
            if (keyCode == -4 && this.isEditable) {
                this.digitToSet = (this.digitToSet + 1) % 4;
                return 1;
            }
            return 0;
        }
    }

    @Override
    public final void paint(final Graphics graphics) {
        int value = this.value;
        graphics.drawImage(this.rollerImage, this.anchorX + 34, this.anchorY + 22, 0);
        // Each call moves every offset 2 pixels toward zero and snaps values between -1 and 1 to
        // 0, so an offset of 21 settles after 11 repaints.
        for (int i = 3; i >= 0; --i) {
            if (this.animationPositions[i] >= 2) {
                final int[] animationPositions = this.animationPositions;
                final int index = i;
                animationPositions[index] -= 2;
            }
            else if (this.animationPositions[i] <= -2) {
                final int[] animationPositions2 = this.animationPositions;
                final int index2 = i;
                animationPositions2[index2] += 2;
            }
            else {
                this.animationPositions[i] = 0;
            }
            final int digit = value % 10;
            value /= 10;
            // Selects a 21-pixel window of the digit strip at the digit's row plus the roll
            // offset; adding the image height keeps the sum positive for negative offsets before
            // the modulo.
            graphics.drawRegion(this.numberImage, 0, (digit * 21 + 18 + this.animationPositions[i] + this.numberImage.getHeight()) % (this.numberImage.getHeight() - 1), this.numberImage.getWidth(), 21, 0, this.anchorX + 37 + i * 18, this.anchorY + 22, 0);
        }
        // The frame is drawn after the digits so it covers their edges; the selector then marks
        // the column of the selected place.
        graphics.drawImage(this.textureImage, this.anchorX, this.anchorY, 0);
        if (this.isFocused) {
            for (int k = 0; k < 4; ++k) {
                if (this.digitToSet == k) {
                    graphics.drawImage(this.focusImage, this.anchorX + 34 + k * 18, this.anchorY + 22, 0);
                }
            }
        }
    }

    @Override
    public final void setFocused(final boolean isFocused) {
        this.isFocused = isFocused;
    }
}
