/*
 * Action tied to a GameSetupScreen that asks the screen's controller to switch to ResultScreen,
 * reaching it through a static accessor.
 */
package unnamed;

final class OpenGameSetupAction implements Action
    {
      OpenGameSetupAction (GameSetupScreen screen)
      {
        this.screen = screen;
      }

      public void execute ()
      {
        // Changes screen only when the pending game has players.
        if (GameSetupScreen.getController (screen).pendingGame.hasPlayers ())
          {
            GameSetupScreen.getController (screen).setScreenByClass (ResultScreen.class);
          }
      }

      private GameSetupScreen screen;
    }
