/*
 * Bottom bar that draws up to three soft key images and runs one of two actions: key -6 runs the
 * left action and key -7 runs the right action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoftKeyBar implements Widget {
   private Image leftImage;
   private Image centerImage;
   private Image rightImage;
   private Action leftCommand;
   private Action rightCommand;

   public SoftKeyBar(String leftImageName, String centerImageName, String rightImageName, Action leftCommand, Action rightCommand) {
      if(leftImageName != "") {
         this.leftImage = ImageLoader.loadImage(leftImageName);
      }

      if(centerImageName != null && centerImageName != "") {
         this.centerImage = ImageLoader.loadImage(centerImageName);
      }

      if(rightImageName != "") {
         this.rightImage = ImageLoader.loadImage(rightImageName);
      }

      this.leftCommand = leftCommand;
      this.rightCommand = rightCommand;
   }

   /**
    * Returns 1 only when an action ran. Other keys, or a key whose action is null, return 0, which
    * lets BaseScreen move focus.
    */
   public final int handleKey(int key) {
      if(key == -6) {
         if(this.leftCommand != null) {
            this.leftCommand.execute();
            return 1;
         } else {
            return 0;
         }
      } else if(key == -7) {
         if(this.rightCommand != null) {
            this.rightCommand.execute();
            return 1;
         } else {
            return 0;
         }
      } else {
         return 0;
      }
   }

   /**
    * Does nothing; the bar looks the same whether or not it has focus.
    */
   public final void setFocused(boolean focused) {
   }

   public final void paint(Graphics graphics) {
      if(this.leftImage != null) {
         // The images sit at y 295, at x 0, 80 and 160. MIDP treats anchor 0 as top left.
         graphics.drawImage(this.leftImage, 0, 295, 0);
      }

      if(this.centerImage != null) {
         graphics.drawImage(this.centerImage, 80, 295, 0);
      }

      if(this.rightImage != null) {
         graphics.drawImage(this.rightImage, 160, 295, 0);
      }

   }
}
