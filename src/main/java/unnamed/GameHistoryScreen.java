/*
 * Shows the saved games as a checkbox list, with the largest date first, and shows a detail panel
 * for the selected game. onEnter loads games from GameRecordStore and locations from
 * LocationStore, builds a location table indexed by id, sorts the games, and wraps a CheckboxList
 * in an OptionGroup. It then calls showSelectedGame. handleKey calls showSelectedGame again after
 * actions -1 and -2. showSelectedGame rewrites the text labels in items 6 to 9 and replaces the
 * image sprites in items 4 and 5. reset clears the traffic, drops the list and requests garbage
 * collection, so the next onEnter rebuilds everything.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameHistoryScreen extends BaseScreen {

   /**
    * Holds exactly one CheckboxList. showSelectedGame reads element 0 of its items, and reset sets
    * this field to null.
    */
   OptionGroup      gameList;

   /**
    * Filtered games, sorted by descending date in onEnter, so games[i] belongs to menu item i.
    */
   GameRecord[]     games;
   /**
    * Locations indexed by their id, with placeholder records in unused slots, so any start or end
    * id of a loaded game is a valid index.
    */
   private CityRecord[]   vehicles;

   public GameHistoryScreen( MainCanvas mc ) {
      super( mc );
   }

   protected final void onEnter() {
      this.focusItems = new Widget[1];
      // Slots 1 and 10 stay null. Slots 4 and 5 start null and are filled by showSelectedGame once
      // a game is shown.
      this.items = new Widget[14];
      this.items[0] = new ImageSprite( "main_plain.png", 0, 0 );

      this.items[13] = new RoadTraffic();
      this.items[2] = new TextLabel( "PLAYED GAMES", 10, 5, (byte) 61 );
      Image im = ImageLoader.loadScaledImage( "dialog_box.png", 240, 100 );
      this.items[3] = new ImageSprite( im, 0, 185 );
      this.items[4] = null;
      this.items[5] = null;
      this.items[6] = new TextLabel( "Start: ", 15, 195, (byte) 65 );
      this.items[7] = new TextLabel( "End: ", 15, 215, (byte) 65 );
      this.items[8] = new TextLabel( "Cars counted: ", 15, 235, (byte) 65 );
      this.items[9] = new TextLabel( "Duration: ", 15, 255, (byte) 65 );
      this.items[10] = null;
      this.items[11] = new SoftKeyBar( "softkey_back.png", "softkey_select.png", "", new BackAction( this ), null );

      final GameHistoryScreen screen = this;
      GameRecordStore gs = new GameRecordStore();
      gs.openStore();
      GameRecord[] list = gs.loadGames();
      gs.closeStore();
      if ( list != null && list.length > 0 ) {
         // The array has one slot fewer than the loaded list. The loop copies, in load order, only
         // entries that are non-null and have a nonzero gameId.
         screen.games = new GameRecord[list.length - 1];
         int count = 0;
         for ( int i = 0; i < list.length; ++i ) {
            if ( list[i] == null || list[i].gameId == 0 ) {
               continue;
            }
            screen.games[count++] = list[i];
         }
      }
      else {
         screen.games = new GameRecord[0];
      }
      LocationStore vs = new LocationStore();
      vs.initialize();
      CityRecord[] startlist = vs.listLocations();
      vs.closeStore();
      // Starting at 0 means ids of 0 or below never enlarge the table.
      int highIndex = 0;
      for ( int i = 0; i < startlist.length; ++i ) {
         if ( highIndex < startlist[i].id ) {
            highIndex = startlist[i].id;
         }
      }
      // A game may name a deleted city above that id, which the blank filling below then covers.
      for ( int i = 0; i < screen.games.length; ++i ) {
         highIndex = Math.max( highIndex, Math.max( screen.games[i].startLocationId, screen.games[i].endLocationId ) );
      }
      // indexed by location id so games can look up their start and end
      screen.vehicles = new CityRecord[highIndex + 1];
      for ( int i = 0; i < startlist.length; ++i ) {
         // Null rows and id 0 are never placed, so slot 0 always ends up as a placeholder.
         if ( startlist[i] == null || startlist[i].id == 0 ) {
            continue;
         }
         screen.vehicles[startlist[i].id] = startlist[i];
      }
      // Every empty slot gets a blank city, so lookups by id never return null. For example,
      // location ids 1 and 3 plus a game ending at 5 give a length of 6, with placeholders at 0,
      // 2, 4 and 5.
      for ( int i = 0; i < screen.vehicles.length; ++i ) {
         if ( screen.vehicles[i] != null ) {
            continue;
         }
         screen.vehicles[i] = new CityRecord( -1, "", "", 0, 0 );
      }
      if ( screen.games.length > 0 ) {
         // newest game first
         for ( int i = 0; i < screen.games.length; i++ ) {
            // Bubble sort: each inner pass moves larger dates one step toward the front, and n
            // passes are enough to order all n games.
            for ( int j = 1; j < screen.games.length; j++ ) {
               if ( screen.games[j].date > screen.games[j - 1].date ) {
                  GameRecord n = screen.games[j];
                  screen.games[j] = screen.games[j - 1];
                  screen.games[j - 1] = n;
               }
            }
         }
         CheckboxList gameMenu = new CheckboxList();
         gameMenu.x = 0;
         gameMenu.y = 40;
         gameMenu.viewWidth = 200;
         gameMenu.viewHeight = 140;
         gameMenu.headerHeight = 20;
         gameMenu.scrollOffset = 220;
         gameMenu.scrollX = 0;
         gameMenu.scrollY = 0;
         gameMenu.setupItems = 200;
         gameMenu.itemY = 0;
         gameMenu.checkedImageName = "checkbox_check.png";
         gameMenu.uncheckedImageName = "checkbox_empty.png";
         gameMenu.itemMode = 0;
         Vector gameItems = new Vector();
         MenuItem newItem = new MenuItem();
         newItem = null;
         for ( int i = 0; i < screen.games.length; ++i ) {
            newItem = new MenuItem();
            newItem.imageId = 65;
            newItem.altImageId = 65;
            Calendar c = Calendar.getInstance();
            c.setTime( new Date( screen.games[i].date ) );
            String d = new Date( screen.games[i].date ).toString();
            String s = "";
            // Field 9 is Calendar.AM_PM, where 0 means AM.
            if ( c.get( 9 ) == 0 ) {
               s = "AM";
            }
            else {
               s = "PM";
            }
            // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 4 to 15 are
            // the month, day and 24-hour time to the minute. The label is the year, then that
            // text, then AM or PM.
            newItem.label = c.get( Calendar.YEAR ) + " " + d.substring( 4, 16 ) + " " + s;
            newItem.x = 10;
            newItem.height = 20;
            // Each entry gets its own GameSelectAction bound to this screen.
            newItem.action = new GameSelectAction( screen );

            gameItems.addElement( newItem );
         }
         gameMenu.showCheckboxes = true;
         gameMenu.items = gameItems;
         // After setup, the first (newest) entry is marked selected, so showSelectedGame has a
         // game to show on entry.
         gameMenu.setup();
         ( (MenuItem) gameMenu.items.elementAt( 0 ) ).selected = true;
         screen.gameList = new OptionGroup();
         screen.gameList.items.addElement( gameMenu );
      }
      else {
         // With no games, a single "NO GAMES" row is shown, without checkboxes and not focusable.
         // Because games is empty, showSelectedGame then leaves the detail labels at their
         // defaults.
         CheckboxList gameMenu = new CheckboxList();
         gameMenu.x = 0;
         gameMenu.y = 40;
         gameMenu.viewWidth = 100;
         gameMenu.viewHeight = 140;
         gameMenu.headerHeight = 1;
         gameMenu.scrollOffset = 1;
         gameMenu.scrollX = 0;
         gameMenu.scrollY = 0;
         gameMenu.setupItems = 200;
         gameMenu.itemY = 0;
         gameMenu.checkedImageName = "checkbox_check.png";
         gameMenu.uncheckedImageName = "checkbox_empty.png";
         gameMenu.itemMode = 0;
         Vector gameItems = new Vector();
         MenuItem newItem = new MenuItem();
         newItem = null;
         newItem = new MenuItem();
         newItem.imageId = 64;
         newItem.altImageId = 64;
         newItem.label = "NO GAMES";
         newItem.x = 10;
         newItem.height = 20;
         newItem.action = null;

         gameItems.addElement( newItem );
         gameMenu.items = gameItems;
         gameMenu.setup();
         gameMenu.showCheckboxes = false;
         gameMenu.focusable = false;
         screen.gameList = new OptionGroup();
         screen.gameList.items.addElement( gameMenu );
      }
      // The option group is the only focus target, and the soft key bar is drawn as the overlay.
      this.items[12] = this.gameList;
      this.focusItems[0] = this.items[12];
      this.focusIndex = 0;
      this.overlay = this.items[11];
      this.showSelectedGame();
   }

   protected final void handleKey( int action ) {
      super.handleKey( action );
      // The base class handles the key first. For actions -1 and -2 the selection may have moved,
      // so the detail panel is refreshed.
      if ( action == -1 || action == -2 ) {
         this.showSelectedGame();
      }
   }

   private void showSelectedGame() {
      // Reads the list's own items, whose order matches the games array built in onEnter.
      Vector gameItems = ( (CheckboxList) this.gameList.items.elementAt( 0 ) ).items;
      // first selected entry, or the item count when none is selected
      int index;
      for ( index = 0; index < gameItems.size() && !( (MenuItem) gameItems.elementAt( index ) ).selected; ++index ) {
      }
      // Covers both the case where nothing is selected (index equals the item count) and the empty
      // list.
      if ( this.games.length > index ) {
         // Location ids index vehicles directly, and onEnter sized that array to cover every
         // game's start and end ids.
         this.items[4] = new ImageSprite( ImageLoader.loadScaledImage( this.vehicles[this.games[index].startLocationId].imagePath, 35, 35 ), 185, 200 );
         this.items[5] = new ImageSprite( ImageLoader.loadScaledImage( this.vehicles[this.games[index].endLocationId].imagePath, 35, 35 ), 185, 240 );
         ( (TextLabel) this.items[6] ).text = "Start: " + this.vehicles[this.games[index].startLocationId].name;
         ( (TextLabel) this.items[7] ).text = "End: " + this.vehicles[this.games[index].endLocationId].name;
         ( (TextLabel) this.items[8] ).text = "Cars counted: " + this.games[index].cars;
         // time is in milliseconds. For example, 3,725,000 ms is 3,725 s, which gives 5 seconds, 2
         // minutes and 1 hour, shown as 01:02:05.
         long t = this.games[index].time;
         long seconds = ( t / 1000L ) % 60L;
         long minutes = ( t / 1000L / 60L ) % 60L;
         long hours = ( t / 1000L / 60L / 60L ) % 60L;
         String sec = String.valueOf( seconds );
         // Single digits are padded so each part is two characters wide.
         if ( sec.length() == 1 ) {
            sec = "0" + sec;
         }
         String min = String.valueOf( minutes );
         if ( min.length() == 1 ) {
            min = "0" + min;
         }
         String hou = String.valueOf( hours );
         if ( hou.length() == 1 ) {
            hou = "0" + hou;
         }
         ( (TextLabel) this.items[9] ).text = "Duration: " + hou + ":" + min + ":" + sec;

      }
   }

   /**
    * Resets the traffic widget's vehicles before the base reset, then drops the game list and asks
    * the runtime to collect garbage.
    */
   protected final void reset() {
      ( (RoadTraffic) this.items[13] ).resetVehicles();
      super.reset();
      this.gameList = null;
      Runtime.getRuntime().gc();
   }

   /**
    * Package-level access to the host canvas of a given screen.
    */
   static MainCanvas getHost( GameHistoryScreen screen ) {
      return screen.display;
   }

}
