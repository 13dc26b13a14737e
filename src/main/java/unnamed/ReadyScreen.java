/*
 * Shows a full-screen ready image with an empty soft key bar and no focusable widgets, then starts
 * a DelayedAction that runs a ShowTask for this screen after 2000 ms.
 */
package unnamed;

public final class ReadyScreen extends BaseScreen
  {
    static Class screenClass;

    public ReadyScreen (final MainCanvas display)
    {
      super (display);
    }

    protected void onEnter ()
    {
      focusItems = new Widget[0];
      items = new Widget[2];
      items[0] = new ImageSprite ("main_ready.png", 0, 0);
      items[1] = new SoftKeyBar ("", "", "", null, null);
      focusIndex = 0;
      overlay = items[1];
	  
      // A new DelayedAction is created and started on every entry to the screen.
      final DelayedAction delay = new DelayedAction (2000L,
          new ShowTask (ReadyScreen.this));

      delay.start ();
    }

    static MainCanvas getCanvas (final ReadyScreen screen)
    {
      return screen.display;
    }
  }
