package unnamed;

final class OpenGameSetupAction implements Action
    {
      OpenGameSetupAction (GameSetupScreen screen)
      {
        this.screen = screen;
      }

      public void perform ()
      {
        // Changes screen only when the dashboard reports ready.
        if (GameSetupScreen.getController (screen).dashboard.isReady ())
          {
            GameSetupScreen.getController (screen).setScreenByClass (c.class);
          }
      }

      private GameSetupScreen screen;
    }
