package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuItem
  {

    /**
     * maxWidth -1 means text is drawn without clipping.
     */
    public MenuItem ()
    {
      selected = false;

      maxWidth = -1;

      Font.getFont (0, 0, 16);
    }

    public void loadImages ()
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

    /**
     * Draw order is checkbox, overlay, text, then image, so later parts are drawn over earlier
     * ones.
     */
    public void paint (final Graphics g, final int x, final int y)
    {
      // A checkbox is drawn only when both checked and unchecked images are loaded.
      if (checkedImage != null && uncheckedImage != null)
        {
          if (selected)
            g.drawImage (checkedImage, x + checkboxX, y, 0);

          else
            g.drawImage (uncheckedImage, x + checkboxX, y, 0);
        }

      if (overlayImage != null)
        {
          g.drawImage (overlayImage, x + overlayX, y + overlayY, 0);
        }

      if (text != null)
        {
          // The selected state picks the selected font and colour; a non-negative maxWidth clips
          // the text to that width.
          if (selected)
            if (maxWidth < 0)
              {
                config.drawString (g, text, selectedFont, selectedColor,
                    x + textX, y + textY, 0);
              }

            else
              config.drawStringClipped (g, text, selectedFont, selectedColor,
                  x + textX, y + textY, 0, maxWidth);
          else if (maxWidth < 0)

            config.drawString (g, text, normalFont, normalColor, x + textX,
                y + textY, 0);

          else
            {

              config.drawStringClipped (g, text, normalFont, normalColor, x + textX,
                  y + textY, 0, maxWidth);

            }

        }

      // The image is drawn only for type 1, in focused or unfocused form; if the image for the
      // current state is missing, nothing is drawn.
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

    public boolean focused;

    public int type;

    public byte normalFont;

    public byte selectedFont;

    public byte normalColor;

    public byte selectedColor;

    public int textX;

    public int textY;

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

    public int extraY;

    public String text;

    public int maxWidth;

    public ScrollingMenu subMenu;

    public Action action;

    /**
     * Shared by all items and must be set before paint draws any text.
     */
    public static Config config;

  }
