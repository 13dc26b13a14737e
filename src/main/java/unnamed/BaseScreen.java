/*
 * Base for screens that hold one list of widgets to paint and a smaller list of widgets that take
 * focus in turn. Subclasses fill both arrays in onEnter, and show calls onEnter before setting
 * focus. handleKey passes a key to the focused widget and moves focus only when that widget does
 * not use the key; the overlay widget also receives keys -6 and -7. dispose runs reset, which
 * leaves empty arrays rather than nulls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BaseScreen {
  protected Widget[] focusItems;
  protected Widget[] items;
  protected int focusIndex;
  protected Widget overlay;
  /**
   * Runtime class of the concrete subclass, fixed when the screen is constructed.
   */
  public Class screenClass = this.getClass();
  protected MainCanvas display;

  public BaseScreen(MainCanvas display) {
    this.display = display;
  }

  public final void show() {
    this.onEnter();

    for(int i = 0; i < this.items.length; ++i) {
      if (this.items[i] != null) {
        this.items[i].setFocused(false);
      }
    }

    // Only a widget at a valid, non-null focus index is highlighted, so the index -1 left by reset
    // leaves every widget unfocused.
    if (this.focusIndex < this.focusItems.length && this.focusIndex >= 0 && this.focusItems[this.focusIndex] != null) {
      this.focusItems[this.focusIndex].setFocused(true);
    }

  }

  public final void dispose() {
    this.reset();
  }

  protected void reset() {
    this.focusIndex = -1;
    this.overlay = null;
    // Empty arrays rather than null keep the length checks in show and handleKey working after
    // reset.
    this.focusItems = new Widget[0];
    this.items = new Widget[0];
    Runtime.getRuntime().gc();
  }

  protected void onEnter() {
  }

  protected void paint(Graphics graphics) {
    if (this.items != null) {
      for(int i = 0; i < this.items.length; ++i) {
        if (this.items[i] != null) {
          this.items[i].paint(graphics);
        }
      }
    }

  }

  protected void handleKey(int key) {
    // An out-of-range index, such as -1 after reset, is set back to 0 before the key is
    // dispatched. With no focus items the check below still fails, so the key does nothing.
    if (this.focusIndex < 0 || this.focusIndex >= this.focusItems.length) {
      this.focusIndex = 0;
    }

    // A return of 0 means the focused widget did not use the key, so only then may the key move
    // focus.
    if (this.focusIndex >= 0 && this.focusIndex < this.focusItems.length && this.focusItems[this.focusIndex].handleKey(key) == 0) {
      if (key == -2 || key == -4) {
        this.focusItems[this.focusIndex].setFocused(false);
        ++this.focusIndex;
        // Wraps forward: with 7 focus items, index 6 plus one gives 7, which is past the last
        // index 6, so focus returns to 0.
        if (this.focusIndex > this.focusItems.length - 1) {
          this.focusIndex = 0;
        }

        this.focusItems[this.focusIndex].setFocused(true);
      }

      if (key == -1 || key == -3) {
        this.focusItems[this.focusIndex].setFocused(false);
        --this.focusIndex;
        if (this.focusIndex < 0) {
          this.focusIndex = this.focusItems.length - 1;
        }

        this.focusItems[this.focusIndex].setFocused(true);
      }
    }

    // The overlay receives -6 and -7 even when the focused widget has already used them.
    if ((key == -6 || key == -7) && this.overlay != null) {
      this.overlay.handleKey(key);
    }

  }
}
