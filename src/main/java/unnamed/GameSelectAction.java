/*
 * Action for GameHistoryScreen that passes the game id of the first checked entry to the host's
 * ResultsScreen and then switches to that screen.
 */
package unnamed;

import java.util.Vector;

final class GameSelectAction implements Action
    {
      GameSelectAction (GameHistoryScreen screen)
      {
        this.screen = screen;
      }

      /**
       * Opens the first selected game; with none selected it does nothing.
       */
      public void execute ()
      {
        // The entries are the items of the first CheckboxList in screen.gameList, and their
        // positions line up with screen.games.
        final Vector gameList = ((CheckboxList)screen.gameList.items.elementAt (0)).items;
        int selectedGame;
        
        for (selectedGame = 0; selectedGame < gameList.size (); selectedGame++)
          {
            MenuItem item = (MenuItem)gameList.elementAt (selectedGame);
            if (item.selected)
                break;            
          }
        // The loop leaves selectedGame equal to size only when no item is selected.
        if (selectedGame == gameList.size ())
          return;

        ((ResultsScreen)GameHistoryScreen.getHost (screen).screens[GameHistoryScreen.getHost (screen)
            .findScreenIndex (ResultsScreen.class)])
            .gameId = screen.games[selectedGame].gameId;
        // The id is set on the ResultsScreen instance before the switch is made.
        GameHistoryScreen.getHost (screen).setScreenByClass (ResultsScreen.class);
      }

      private GameHistoryScreen screen;
    }
