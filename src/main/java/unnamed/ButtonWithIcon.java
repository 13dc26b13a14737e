package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ButtonWithIcon extends TextLabel implements Widget {
    private boolean isFocused;
    private SelectorFrame icon;
    private Action action;

    /**
     * Creates a button with a text label.
     *
     * @param text    The text to display.
     * @param anchorX The horizontal position in pixels.
     * @param anchorY The vertical position in pixels.
     * @param action  Action to run when the select key is pressed.
     */
    public ButtonWithIcon(final String text, final int anchorX, final int anchorY, final Action action) {
        // Style 62 is the unfocused look; paint switches between 61 and 62.
        super(text, anchorX, anchorY, (byte)62);
        this.action = action;
        this.icon = new SelectorFrame(config.stringWidth(this.text, this.anchor), config.getHeight(this.anchor));
    }

    public final int handleKey(final int keyCode) {
        // The label's own key handling takes precedence over the action.
        if (super.handleKey(keyCode) == 1) {
            return 1;
        }
        // -5 is the select key that runs the action.
        if (keyCode == -5) {
            this.action.execute();
            return 1;
        }
        return 0;
    }

    public final void paint(final Graphics graphics) {
        // The selector frame is drawn before the text so the label appears on top of it.
        if (this.isFocused) {
            this.icon.draw(graphics, this.x, this.y);
        }
        if (this.isFocused) {
            this.anchor = 61;
        }
        else {
            this.anchor = 62;
        }
        super.paint(graphics);
    }

    public final void setFocused(final boolean isFocused) {
        this.isFocused = isFocused;
    }
}
