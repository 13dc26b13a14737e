package unnamed;

final class OpenGameSetupAction implements Action
    {
      OpenGameSetupAction (ei screen)
      {
        this.screen = screen;
      }

      public void execute ()
      {
        // Changes screen only when the pending game has players.
        if (ei.getController (screen).pendingScreen.hasPlayers ())
          {
            ei.getController (screen).setScreenByClass (ResultScreen.class);
          }
      }

      private ei screen;
    }
