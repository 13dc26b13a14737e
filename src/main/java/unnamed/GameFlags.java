/*
 * Draws a scaled dialog background at its position, then every non-null item, but only while
 * visible. Keys go first to the focused entry of focusItems. If that entry does not return 1, down
 * or right moves the focus to the next entry and up or left moves it back, wrapping at both ends.
 * setFocusIndex tells each entry whether it now holds the focus. Callers fill items and focusItems
 * and set visible.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Modal pop-up panel: a small screen inside a widget, with its own items and focus cycling; it is
 * painted only while visible.
 */
public final class GameFlags implements Widget {
  public Widget[] items = new Widget[0];
  public Widget[] focusItems = new Widget[0];
  public int focusIndex;
  public boolean visible;
  private int x;
  private int y;
  private Image panel;

  public GameFlags(int x, int y) {
    this.x = x;
    this.y = y;
    // A width of 240 - 2x leaves equal margins on a 240-wide screen; the height is fixed at 190.
    this.panel = ImageLoader.loadScaledImage("dialog_box.png", 240 - 2 * x, 190);
  }

  public final void setFocusIndex(int index) {
    this.focusIndex = index;

    for(int i = 0; i < this.focusItems.length; ++i) {
      if (this.focusItems[i] != null) {
        this.focusItems[i].setFocused(i == index);
      }
    }

  }

  public final int handleKey(int key) {
    // An index out of range, including any index when focusItems is empty, sends the key nowhere
    // and returns 0.
    if (this.focusIndex < 0 || this.focusIndex >= this.focusItems.length) {
      return 0;
    }

    if (this.focusItems[this.focusIndex].handleKey(key) == 1) {
      return 1;
    }

    if (key == -2 || key == -4) {
      this.setFocusIndex((this.focusIndex + 1) % this.focusItems.length);
      return 1;
    }

    if (key == -1 || key == -3) {
      // Adding the length before the modulo keeps the index from going negative: from 0 with 3
      // entries the focus moves to 2.
      this.setFocusIndex((this.focusIndex - 1 + this.focusItems.length) % this.focusItems.length);
      return 1;
    }

    return 0;
  }

  public final void setFocused(boolean focused) {
  }

  public final void paint(Graphics graphics) {
    if (this.visible) {
      graphics.drawImage(this.panel, this.x, this.y, 0);

      for(int i = 0; i < this.items.length; ++i) {
        if (this.items[i] != null) {
          this.items[i].paint(graphics);
        }
      }
    }

  }
}
