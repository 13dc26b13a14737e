/*
 * Describes one menu row and draws it. layout loads the images named in the public name fields,
 * and draw paints an optional checkbox, an overlay image, the label through the shared static
 * Config and an icon, all offset from the given x and y. The code building the menu sets the
 * fields directly. layout must run before draw for any image to appear, and config must be set
 * before a labelled item is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuItem
  {

    public MenuItem ()
    {
      selected = false;

      // A negative maxWidth draws the label unclipped, and zero or more clips it to that width.
      maxWidth = -1;

      Font.getFont (0, 0, 16);
    }

    /**
     * Each image is loaded only when its name is set, and draw skips images that were never
     * loaded.
     */
    public void layout ()
    {
      if (focusedImageName != null)
        {
          focusedImage = ImageLoader.loadImage (focusedImageName);
        }

      if (imageName != null)
        image = ImageLoader.loadImage (imageName);

      if (checkedImageName != null)
        checkedImage = ImageLoader.loadImage (checkedImageName);

      if (uncheckedImageName != null)
        {
          uncheckedImage = ImageLoader.loadImage (uncheckedImageName);
        }

      if (overlayImageName != null)
        {
          overlayImage = ImageLoader.loadImage (overlayImageName);
        }

    }

    public void draw (final Graphics g, final int x, final int y)
    {
      // The checkbox is drawn only in itemMode 1 and only when both images are loaded. checked
      // picks which image appears, at x + checkboxX on the row's top y.
      if (checkedImage != null && uncheckedImage != null && itemMode == 1)
        {
          if (checked)
            g.drawImage (checkedImage, x + checkboxX, y, 0);

          else
            g.drawImage (uncheckedImage, x + checkboxX, y, 0);
        }

      if (overlayImage != null)
        {
          g.drawImage (overlayImage, x + overlayX, y + overlayY, 0);
        }

      // A selected label uses altImageId as font type and paddingY as flags, otherwise imageId and
      // paddingX. Config uses flags for the colour with a Font and in the glyph cache key with an
      // image font.
      if (label != null)
        {
          if (selected)
            if (maxWidth < 0)
              {
                config.drawString (g, label, altImageId, paddingY,
                    x + this.x, y + this.y, 0);
              }

            else
              config.drawStringClipped (g, label, altImageId, paddingY,
                  x + this.x, y + this.y, 0, maxWidth);
          else if (maxWidth < 0)

            config.drawString (g, label, imageId, paddingX, x + this.x,
                y + this.y, 0);

          else
            {

              config.drawStringClipped (g, label, imageId, paddingX, x + this.x,
                  y + this.y, 0, maxWidth);

            }

        }

      // The icon is drawn only for type 1: image when not focused and focusedImage when focused,
      // each only if loaded.
      if (type == 1)
        {
          if (image != null && !focused)
            g.drawImage (image, x + imageX, y + imageY, 0);
          else if (focusedImage != null && focused)
            {
              g.drawImage (focusedImage, x + imageX, y + imageY, 0);
            }

        }

    }

    public boolean selected;

    public boolean checked;

    public boolean focused;

    public int type;

    public byte imageId;

    public byte altImageId;

    public byte paddingX;

    public byte paddingY;

    /**
     * Label offset within the row, added to the x and y given to draw.
     */
    public int x;

    public int y;

    public String imageName;

    public int imageX;

    public int imageY;

    public String focusedImageName;

    public String checkedImageName;

    public String uncheckedImageName;

    public int checkboxX;

    public int overlayX;

    public int overlayY;

    public String overlayImageName;

    private Image overlayImage;

    private Image image;

    private Image focusedImage;

    private Image checkedImage;

    private Image uncheckedImage;

    public int extraX;

    public int itemY;

    public String label;

    public int maxWidth;

    public int height;

    public int itemMode;

    public int rowOffset;

    public ScrollingMenu subMenu;

    public Action action;

    /**
     * One Config serves every MenuItem, so the fonts named by imageId and altImageId must be
     * loaded into it.
     */
    public static Config config;

  }
