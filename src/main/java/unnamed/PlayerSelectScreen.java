package unnamed;

import java.util.Vector;

/**
 * Lets the user choose which players take part, with a dashboard menu for adding or deleting
 * players and a confirmation popup before a delete.
 */
public class PlayerSelectScreen extends Screen {

   CheckboxList     list;
   DashboardItem    dashboard;
   int[]            playerIds;

   public PlayerSelectScreen( MainCanvas mc ) {
      super( mc );
   }

   protected final void onEnter() {
      this.focusItems = new Widget[1];
      this.items = new Widget[7];
      this.items[0] = new ImageSprite( "Background.png", 0, 0 );

      this.items[1] = new RoadTraffic();
      // Must come before items[2] is assigned, because it creates this.list.
      this.loadPlayerList();
      this.dashboard = new DashboardItem();
      this.items[2] = this.list;
      this.items[3] = new SoftKeyBar( "softkey_options.png", "softkey_select.png", "softkey_ok.png", new CancelCommand( this ),
            new BackCommand( this ) );
      this.items[4] = new ColorOverlay();
      this.items[5] = this.dashboard;
      this.items[6] = new GameFlags( 15, 50 );
      this.dashboard.width = 136;
      this.dashboard.height = 100;
      this.dashboard.marginX = 0;
      this.dashboard.marginY = 0;
      this.dashboard.itemHeight = 24;
      this.dashboard.itemWidth = 115;
      this.dashboard.itemSpacing = 5;
      this.dashboard.topImage = "dashboard_top.png";
      this.dashboard.middleImage = "dashboard_mid.png";
      this.dashboard.bottomImage = "dashboard_bottom.png";
      this.dashboard.arrowImage = "dashboard_arrow.png";
      this.dashboard.arrowX = 100;
      this.dashboard.arrowY = 4;
      this.dashboard.scrollIndex = 0;
      this.dashboard.selectionMode = 0;
      Vector menuItems = new Vector();
      MenuItem newPlayer = new MenuItem();
      newPlayer.text = "New Player";
      newPlayer.selected = true;
      newPlayer.action = new ScreenLoadAction( this );
      newPlayer.height = 24;
      newPlayer.textX = 10;
      newPlayer.textY = 5;
      newPlayer.font = 66;
      newPlayer.selectedFont = 66;
      newPlayer.paddingX = 5;
      newPlayer.paddingY = 4;

      menuItems.addElement( newPlayer );
      MenuItem removePlayer = new MenuItem();
      removePlayer.text = "Delete Player";
      removePlayer.action = new DeletePlayerAction( this );
      removePlayer.height = 24;
      removePlayer.textX = 10;
      removePlayer.textY = 5;
      removePlayer.font = 66;
      removePlayer.selectedFont = 66;
      removePlayer.paddingX = 5;
      removePlayer.paddingY = 4;

      menuItems.addElement( removePlayer );
      MenuItem back = new MenuItem();
      back.text = "Back";
      back.action = new BackCommand( this );
      back.height = 24;
      back.textX = 10;
      back.textY = 5;
      back.font = 66;
      back.selectedFont = 66;
      back.paddingX = 5;
      back.paddingY = 4;

      menuItems.addElement( back );
      MenuItem cancel = new MenuItem();
      cancel.text = "Cancel";
      cancel.action = new CancelCommand( this );
      cancel.height = 24;
      cancel.textX = 10;
      cancel.textY = 5;
      cancel.font = 66;
      cancel.selectedFont = 66;
      cancel.paddingX = 5;
      cancel.paddingY = 4;

      menuItems.addElement( cancel );
      this.dashboard.items = menuItems;
      this.dashboard.setup();
      // Builds the delete confirmation popup. Its NO and YES buttons are the only focusable items,
      // and focus starts on NO.
      GameFlags flags = (GameFlags) this.items[6];
      flags.focusItems = new Widget[2];
      flags.items = new Widget[6];
      flags.items[0] = new TextLabel( "Are you sure you want to", 30, 130, (byte) 65 );
      flags.items[1] = new TextLabel( "delete player", 30, 145, (byte) 65 );
      flags.items[2] = new TextLabel( "CONFIRM", 30, 60, (byte) 64 );
      flags.items[3] = new TextLabel( "DELETE", 110, 80, (byte) 64 );
      flags.items[4] = new ButtonWithIcon( "NO", 60, 220, new ClosePopupCommand( this ) );
      flags.items[5] = new ButtonWithIcon( "YES", 130, 220, new ConfirmYesAction( this ) );
      flags.focusItems[0] = flags.items[4];
      flags.focusItems[1] = flags.items[5];
      flags.setFocus( 0 );
      this.focusItems[0] = this.list;
      this.focusIndex = 0;

      this.overlay = this.items[3];
   }

   /**
    * Rebuilds the list with "NEW PLAYER" first, followed by each stored player with a non-zero id.
    */
   public final void loadPlayerList() {
      if ( this.list == null ) {
         this.list = new CheckboxList();
      }
      CheckboxList mi = this.list;
      mi.x = 0;
      mi.y = 70;
      mi.width = 220;
      mi.height = 210;
      mi.itemHeight = 35;
      mi.itemWidth = 200;
      mi.marginX = 0;
      mi.marginY = 0;
      mi.checkboxX = 200;
      mi.checkboxY = 0;
      mi.checkedImage = "checkbox_check.png";
      mi.uncheckedImage = "checkbox_empty.png";
      mi.selectionMode = 1;

      Vector playerItems = new Vector();

      MenuItem newItem = new MenuItem();
      newItem.font = 61;
      newItem.selectedFont = 62;
      newItem.text = "NEW PLAYER";
      newItem.textX = 10;
      newItem.height = 35;
      newItem.action = new ScreenLoadAction( this );
      newItem.selected = true;

      playerItems.addElement( newItem );

      PlayerStore ps = new PlayerStore();
      ps.openStore();
      PlayerData[] playersArray = ps.listPlayers();
      if ( playersArray != null ) {
         // Sized for every player returned. Skipped entries leave trailing zeros, and count keeps
         // positions aligned with list items after the first.
         this.playerIds = new int[playersArray.length];
         int count = 0;
         for ( int i = 0; i < playersArray.length; ++i ) {
            if ( playersArray[i] == null || playersArray[i].id == 0 ) {
               continue;
            }
            newItem = new MenuItem();
            newItem.font = 61;
            newItem.selectedFont = 62;
            if ( playersArray[i].name != null ) {
               newItem.text = playersArray[i].name.toUpperCase();
            }
            else {
               newItem.text = "NULL";
            }
            this.playerIds[count++] = playersArray[i].id;
            newItem.textX = 10;
            newItem.height = 35;
            newItem.action = new ToggleOptionCommand( this );
            newItem.maxTextWidth = 180;
            // players that already have a guess in the current game start checked
            for ( int j = 0; j < this.display.game.guesses.size(); ++j ) {
               GuessRecord g = (GuessRecord) this.display.game.guesses.elementAt( j );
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
      mi.setup();
      ( (MenuItem) mi.items.elementAt( 0 ) ).textScroll = 0;
   }

   protected final void handleKey( int action ) {
      // Key -8 cancels the current command and then starts the delete flow, before normal key
      // handling runs.
      if ( action == -8 ) {
         new CancelCommand( this ).execute();
         new DeletePlayerAction( this ).execute();

      }
      super.handleKey( action );
   }

   protected final void reset() {
      ( (RoadTraffic) this.items[1] ).resetVehicles();
      super.reset();
      this.dashboard = null;
      Runtime.getRuntime().gc();
   }

}
