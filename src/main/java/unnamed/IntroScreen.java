package unnamed;

public final class IntroScreen extends BaseScreen
  {

    public IntroScreen (final MainCanvas display)
    {
      super (display);
    }

    /**
     * Shows the ready image with empty soft keys; after 2000 ms ScreenInitTask starts the trip.
     */
    protected void onEnter ()
    {
      // No focus items, so this screen has nothing to hand keys to.
      focusItems = new Widget[0];
      items = new Widget[2];
      items[0] = new ImageSprite ("main_ready.png", 0, 0);
      items[1] = new SoftKeyBar ("", "", "", null, null);
      focusIndex = 0;
      overlay = items[1];

      // The delay runs on its own thread and is not cancelled, so ScreenInitTask fires even if the
      // screen was left sooner.
      new DelayedAction (2000L, new ScreenInitTask (this)).start ();
    }

    static MainCanvas getCore (final IntroScreen screen)
    {
      return screen.display;
    }
  }
