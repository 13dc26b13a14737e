/*
 * Checkbox widget that swaps its sprite image between a checked picture and an empty picture. It
 * draws a selector frame behind itself while the inherited visible flag is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Checkbox extends ImageSprite implements Widget {
   private boolean checked = false;
   private Image checkedImage = ImageLoader.loadImage("checkbox_check.png");
   private Image emptyImage = ImageLoader.loadImage("checkbox_empty.png");
   private SelectorFrame highlighter;

   public Checkbox(int x, int y) {
      super("checkbox_empty.png", x, y);
      // The frame takes the size of the checked image.
      this.highlighter = new SelectorFrame(this.checkedImage.getWidth(), this.checkedImage.getHeight());
   }

   public final int handleKey(int key) {
      // Keys -5, -3 and -4 toggle the box and return 1. BaseScreen.handleKey therefore treats -3
      // and -4 as used and does not move focus off the checkbox.
      if(key != -5 && key != -3 && key != -4) {
         return 0;
      } else {
         this.checked = !this.checked;
         if(this.checked) {
            super.image = this.checkedImage;
         } else {
            super.image = this.emptyImage;
         }

         return 1;
      }
   }

   public final boolean isChecked() {
      return this.checked;
   }

   /**
    * Sets the state without a key press and keeps the shown image in step; SendDataScreen uses
    * this when it loads stored settings.
    */
   public final void setChecked(boolean isChecked) {
      this.checked = isChecked;
      if(this.checked) {
         super.image = this.checkedImage;
      } else {
         super.image = this.emptyImage;
      }

   }

   public final void setFocused(boolean focused) {
      super.setFocused(focused);
   }

   public final void paint(Graphics graphics) {
      if(this.visible) {
         // The frame is drawn first so the sprite paints over it.
         this.highlighter.draw(graphics, super.x, super.y);
      }

      super.paint(graphics);
   }
}
