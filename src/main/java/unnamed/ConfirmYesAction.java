/*
 * Deletes from the player store every player checked in the screen's list and drops one matching
 * guess per deleted player from the host's pending game. Afterwards it reloads the list, hides
 * GameFlags item 6, puts the dashboard back as top item 0 and runs CancelCommand.
 */
package unnamed;

final class ConfirmYesAction implements Action
    {
      ConfirmYesAction (PlayerSelectScreen screen)
      {
        this.screen = screen;
      }

      @Override
      public void execute ()
      {
        GuessRecord gr;
        int selectedIndex = -1;

        // Index 0 is skipped, and list item i corresponds to playerIds[i - 1].
        for (int i = 1; i < screen.list.items.size (); i++)
          {
            final MenuItem item = (MenuItem)screen.list.items.elementAt (i);

            if (item.selected == true)
              {
                // A store is opened and closed around each single deletion.
                final PlayerStore s = new PlayerStore ();

                s.openStore ();
                s.deletePlayer (screen.playerIds[i - 1]);
                s.closeStore ();

                // Reset per player. The inner loop keeps the last guess whose playerId matches, so
                // at most one guess is removed for each deleted player.
                selectedIndex = -1;

                for (int m = 0; m < PlayerSelectScreen.getHost (screen).pendingGame.guesses.size (); m++)
                  {
                    gr = (GuessRecord)PlayerSelectScreen.getHost (screen).pendingGame.guesses.elementAt (m);

                    if (gr.playerId == screen.playerIds[i - 1])
                      {
                        selectedIndex = m;
                      }
                  }

                if (selectedIndex >= 0)
                  {
                    PlayerSelectScreen.getHost (screen).pendingGame.guesses.removeElementAt (selectedIndex);
                  }

              }
          }

        // The list is reloaded only after every deletion has been made.
        screen.loadPlayerList ();

        ((GameFlags)PlayerSelectScreen.getItems (screen)[6]).visible = false;
        PlayerSelectScreen.getTopItems (screen)[0] = screen.dashboard;
        new CancelCommand (screen).execute ();
      }

      private PlayerSelectScreen screen;
    }
