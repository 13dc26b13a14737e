package unnamed;

import java.util.Vector;

final class GameSelectAction implements Action
    {
      GameSelectAction (GameHistoryScreen screen)
      {
        this.screen = screen;
      }

      /**
       * Opens the first selected game; with none selected the index equals the size and
       * games[size] throws.
       */
      public void perform ()
      {
        final Vector gameList = ((ListView)screen.gl.views.elementAt (0)).items;
        int selectedGame;
        
        for (selectedGame = 0; selectedGame < gameList.size (); selectedGame++)
          {
            MenuItem item = (MenuItem)gameList.elementAt (selectedGame);
            if (item.selected)
                break;            
          }

        ((l)GameHistoryScreen.getHost (screen).screens[GameHistoryScreen.getHost (screen)
            .findScreenIndex (l.class)])
            .gameId = screen.games[selectedGame].id;
        GameHistoryScreen.getHost (screen).setScreenByClass (l.class);
      }

      private GameHistoryScreen screen;
    }
