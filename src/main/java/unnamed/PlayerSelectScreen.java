/*
 * Lets the user pick which players take part, through a checkbox list whose first row is "NEW
 * PLAYER". The screen also carries a dashboard menu with four entries and a GameFlags confirmation
 * dialog with NO and YES buttons. onEnter calls loadPlayerList to fill this.list from PlayerStore,
 * pre-checking players who already have a guess in the host's pending game. playerIds maps list
 * rows back to player ids. The static accessors let other classes in the package read or change
 * the screen's widgets, focus and overlay.
 */
package unnamed;

import java.util.Vector;

public class PlayerSelectScreen extends BaseScreen {

   /**
    * This instance is kept across calls: loadPlayerList reuses it and replaces its items and
    * layout.
    */
   CheckboxList     list;
   DashboardItem    dashboard;
   /**
    * playerIds[k] is the id for list row k + 1, because row 0 is NEW PLAYER. Slots beyond the
    * loaded players stay 0.
    */
   int[]            playerIds;

   public PlayerSelectScreen( MainCanvas mc ) {
      super( mc );
   }

   protected final void onEnter() {
      this.focusItems = new Widget[1];
      this.items = new Widget[7];
      this.items[0] = new ImageSprite( "Background.png", 0, 0 );

      this.items[1] = new RoadTraffic();
      // Must run before items[2] is assigned, because on first entry it is what creates this.list.
      this.loadPlayerList();
      this.dashboard = new DashboardItem();
      this.items[2] = this.list;
      this.items[3] = new SoftKeyBar( "softkey_options.png", "softkey_select.png", "softkey_ok.png", new CancelCommand( this ),
            new BackCommand( this ) );
      this.items[4] = new ColorOverlay();
      this.items[5] = this.dashboard;
      this.items[6] = new GameFlags( 15, 50 );
      this.dashboard.viewWidth = 136;
      this.dashboard.viewHeight = 100;
      this.dashboard.scrollX = 0;
      this.dashboard.scrollY = 0;
      this.dashboard.headerHeight = 24;
      this.dashboard.scrollOffset = 115;
      this.dashboard.cursorOffset = 5;
      this.dashboard.topImageName = "dashboard_top.png";
      this.dashboard.mainImageName = "dashboard_mid.png";
      this.dashboard.bottomImageName = "dashboard_bottom.png";
      this.dashboard.caption = "dashboard_arrow.png";
      this.dashboard.captionX = 100;
      this.dashboard.captionY = 4;
      this.dashboard.itemMode = 0;
      this.dashboard.layoutMode = 0;
      Vector menuItems = new Vector();
      MenuItem newPlayer = new MenuItem();
      newPlayer.label = "New Player";
      newPlayer.selected = true;
      newPlayer.action = new ScreenLoadAction( this );
      newPlayer.height = 24;
      newPlayer.x = 10;
      newPlayer.y = 5;
      newPlayer.imageId = 66;
      newPlayer.altImageId = 66;
      newPlayer.paddingX = 5;
      newPlayer.paddingY = 4;

      menuItems.addElement( newPlayer );
      MenuItem removePlayer = new MenuItem();
      removePlayer.label = "Delete Player";
      removePlayer.action = new DeletePlayerAction( this );
      removePlayer.height = 24;
      removePlayer.x = 10;
      removePlayer.y = 5;
      removePlayer.imageId = 66;
      removePlayer.altImageId = 66;
      removePlayer.paddingX = 5;
      removePlayer.paddingY = 4;

      menuItems.addElement( removePlayer );
      MenuItem back = new MenuItem();
      back.label = "Back";
      back.action = new BackCommand( this );
      back.height = 24;
      back.x = 10;
      back.y = 5;
      back.imageId = 66;
      back.altImageId = 66;
      back.paddingX = 5;
      back.paddingY = 4;

      menuItems.addElement( back );
      MenuItem cancel = new MenuItem();
      cancel.label = "Cancel";
      cancel.action = new CancelCommand( this );
      cancel.height = 24;
      cancel.x = 10;
      cancel.y = 5;
      cancel.imageId = 66;
      cancel.altImageId = 66;
      cancel.paddingX = 5;
      cancel.paddingY = 4;

      menuItems.addElement( cancel );
      this.dashboard.items = menuItems;
      this.dashboard.setup();
      GameFlags flags = (GameFlags) this.items[6];
      // The dialog's two buttons are its only focus targets, and NO starts focused.
      flags.focusItems = new Widget[2];
      flags.items = new Widget[6];
      flags.items[0] = new TextLabel( "Are you sure you want to", 30, 130, (byte) 65 );
      flags.items[1] = new TextLabel( "delete player", 30, 145, (byte) 65 );
      flags.items[2] = new TextLabel( "CONFIRM", 30, 60, (byte) 64 );
      flags.items[3] = new TextLabel( "DELETE", 110, 80, (byte) 64 );
      flags.items[4] = new ButtonWithIcon( "NO", 60, 220, new ConfirmNoAction( this ) );
      flags.items[5] = new ButtonWithIcon( "YES", 130, 220, new ConfirmYesAction( this ) );
      flags.focusItems[0] = flags.items[4];
      flags.focusItems[1] = flags.items[5];
      flags.setFocusIndex( 0 );
      // Only the player list is in focusItems, so the dashboard and dialog receive no initial
      // focus from this screen.
      this.focusItems[0] = this.list;
      this.focusIndex = 0;

      this.overlay = this.items[3];
   }

   public final void loadPlayerList() {
      if ( this.list == null ) {
         this.list = new CheckboxList();
      }
      CheckboxList mi = this.list;
      mi.x = 0;
      mi.y = 70;
      mi.viewWidth = 220;
      mi.viewHeight = 210;
      mi.headerHeight = 35;
      mi.scrollOffset = 200;
      mi.scrollX = 0;
      mi.scrollY = 0;
      mi.setupItems = 200;
      mi.itemY = 0;
      mi.checkedImageName = "checkbox_check.png";
      mi.uncheckedImageName = "checkbox_empty.png";
      mi.itemMode = 1;

      Vector playerItems = new Vector();

      MenuItem newItem = new MenuItem();
      newItem.imageId = 61;
      newItem.altImageId = 62;
      newItem.label = "NEW PLAYER";
      newItem.x = 10;
      newItem.height = 35;
      newItem.action = new ScreenLoadAction( this );
      // Starts selected, so the first row is the current one.
      newItem.selected = true;

      playerItems.addElement( newItem );

      PlayerStore ps = new PlayerStore();
      ps.openStore();
      PlayerData[] playersArray = ps.listPlayers();
      // When listPlayers returns null, only NEW PLAYER is shown and playerIds keeps its previous
      // value.
      if ( playersArray != null ) {
         this.playerIds = new int[playersArray.length];
         int count = 0;
         for ( int i = 0; i < playersArray.length; ++i ) {
            // A skipped entry takes neither a row nor a playerIds slot, which keeps rows and ids
            // aligned.
            if ( playersArray[i] == null || playersArray[i].id == 0 ) {
               continue;
            }
            newItem = new MenuItem();
            newItem.imageId = 61;
            newItem.altImageId = 62;
            if ( playersArray[i].name != null ) {
               newItem.label = playersArray[i].name.toUpperCase();
            }
            else {
               newItem.label = "NULL";
            }
            this.playerIds[count++] = playersArray[i].id;
            newItem.x = 10;
            newItem.height = 35;
            newItem.action = new ToggleOptionCommand( this );
            newItem.maxWidth = 180;
            // players that already have a guess in the current game start checked
            for ( int j = 0; j < this.display.pendingGame.guesses.size(); ++j ) {
               GuessRecord g = (GuessRecord) this.display.pendingGame.guesses.elementAt( j );
               if ( g.playerId == playersArray[i].id ) {
                  newItem.checked = true;
               }
            }
            playerItems.addElement( newItem );
         }
      }
      ps.closeStore();
      mi.showCheckboxes = true;
      mi.items = playerItems;
      // After setup, the NEW PLAYER row alone is switched to item mode 0, while the player rows
      // keep the list's mode 1.
      mi.setup();
      ( (MenuItem) mi.items.elementAt( 0 ) ).itemMode = 0;
   }

   protected final void handleKey( int action ) {
      // For action -8, a CancelCommand and then a DeletePlayerAction, both bound to this screen,
      // run before the base class handles the key.
      if ( action == -8 ) {
         new CancelCommand( this ).execute();
         new DeletePlayerAction( this ).execute();

      }
      super.handleKey( action );
   }

   /**
    * Resets the traffic widget's vehicles, runs the base reset, drops the dashboard and asks the
    * runtime to collect garbage.
    */
   protected final void reset() {
      ( (RoadTraffic) this.items[1] ).resetVehicles();
      super.reset();
      this.dashboard = null;
      Runtime.getRuntime().gc();
   }

   /**
    * Static accessors that give other classes in the package a screen's host canvas, widget
    * arrays, focus index and overlay.
    */
   static MainCanvas getHost( PlayerSelectScreen screen ) {
      return screen.display;
   }

   static Widget[] getItems( PlayerSelectScreen screen ) {
      return screen.items;
   }

   static Widget[] getTopItems( PlayerSelectScreen screen ) {
      return screen.focusItems;
   }

   static int getFocusIndex( PlayerSelectScreen screen ) {
      return screen.focusIndex;
   }

   /**
    * Replaces the overlay, which onEnter sets to the soft key bar.
    */
   static void setCurrentItem( PlayerSelectScreen screen, Widget overlay ) {
      screen.overlay = overlay;
   }

}
