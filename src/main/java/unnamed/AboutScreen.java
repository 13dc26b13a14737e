/*
 * Builds the about screen from three widgets: a full-screen background image, a back soft key bar
 * that also serves as the overlay, and a GameFlags container holding one text label drawn with
 * font 62. Fonts 61 and 62 are loaded into this screen's own Config when it is entered. The
 * container is the only focus target.
 */
package unnamed;

public final class AboutScreen extends BaseScreen
  {

    public AboutScreen (final MainCanvas display)
    {
      super (display);

      // Each AboutScreen owns a separate Config, so fonts loaded here are held only in this
      // instance's font table.
      config = new Config();
    }

    protected void onEnter ()
    {
      focusItems = new Widget[1];
      items = new Widget[4];
      items[0] = new ImageSprite ("Background.png", 0, 0);
      // add returns false and loads nothing when the font is already held or getFont supplies a
      // Font, so entering the screen again does not reload 61 or 62.
      config.add ((byte)61);
      config.add ((byte)62);
      items[1] = null;
      items[2] = new SoftKeyBar ("softkey_back.png", "", "",
                                 new BackAction (AboutScreen.this),
                                 null);
      items[3] = new GameFlags (0, 0);
      // Fill the container's focus arrays before making it the screen's focus target, with its
      // index pointing at its only label.
      final GameFlags list = (GameFlags)items[3];
      list.focusItems = new Widget[1];
      list.items = new Widget[1];
      list.items[0] = new TextLabel ("HELLO", 20, 20, (byte)62);
      list.focusItems[0] = list.items[0];
      list.focusIndex = 0;
      ((GameFlags)items[3]).visible = true;
      focusItems[0] = items[3];
      focusIndex = 0;
      overlay = items[2];
    }

    /**
     * Returns the display canvas the screen was built with.
     */
    static MainCanvas getCanvas (final AboutScreen screen)
    {
      return screen.display;
    }
    
    private Config config;

  }
