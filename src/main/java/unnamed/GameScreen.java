package unnamed;

import java.util.Random;
import java.util.Vector;

public class GameScreen extends Screen {
	
	
	OptionGroup guessList;
	DashboardItem dashboard;
	
	
	public GameScreen( MainCanvas canvas ) {
		super( canvas );
	}
	
	
	/**
	 * Loads both endpoint records before building widgets. findLocation can return null, and the
	 * image paths below would then fail.
	 */
	protected final void onEnter() {
		//get location data
		LocationStore store;
		store = new LocationStore();
		store.initialize();
		CityRecord from = store.findLocation( display.game.from.id );
		CityRecord to = store.findLocation( display.game.to.id );
		// The store is closed and memory collected before the images load, keeping peak memory
		// down.
		store.closeStore();
		Runtime.getRuntime().gc();
		//setup screen manager
		focusItems = new Widget[2];
		// Slot indexes are fixed: handleKey uses 3 and 8, and reset uses 3. Slot 13 is filled out
		// of order but stays inside the 14-entry array.
		items = new Widget[14];
		//setup screen
		items[0] = new ImageSprite( "main_plain.png", 0, 0 );
		items[1] = new ImageSprite( from.imagePath, 0, 215 );
		items[2] = new ImageSprite( to.imagePath, 170, 215 );
		RoadTraffic traffic = new RoadTraffic();
		traffic.spawning = false;
		// Starts with one stationary vehicle, while spawning is off, so traffic only grows through
		// the horn key.
		traffic.addMover( 0.0, 3 );
		items[3] = traffic;
		items[4] = new TextLabel( "ON THE ROAD", 10, 5, (byte) 61 );
		items[5] = new TextLabel( "From: " + display.game.from.name, 10, 25, (byte) 65 );
		((TextLabel) items[5]).alignment = 1;
		items[13] = new TextLabel( "To: " + display.game.to.name, 10, 35, (byte) 65 );
		items[6] = new SoftKeyBar( "softkey_options.png", "", "softkey_ready.png", new CancelAction(this), new GameStateInit( this ) );
		buildGuessLists();
		items[7] = guessList;
		items[8] = new Odometer( 50, 200, display.game.distance, false );
		items[9] = new ColorOverlay();
		//setup dashboard
		dashboard = new DashboardItem();
		Vector menuItems;
		dashboard.width = 136;
		dashboard.height = 100;
		dashboard.x = 0;
		dashboard.y = 0;
		dashboard.gaugeX = 24;
		dashboard.gaugeY = 115;
		dashboard.gap = 5;
		dashboard.topImage = "dashboard_top.png";
		dashboard.midImage = "dashboard_mid.png";
		dashboard.bottomImage = "dashboard_bottom.png";
		dashboard.arrowImage = "dashboard_arrow.png";
		dashboard.maxValue = 100;
		dashboard.segments = 4;
		dashboard.value = 0;
		dashboard.visible = 0;
		//setup menu
		menuItems = new Vector();
		//	sound
		MenuItem sound = new MenuItem();
		sound.label = "Sound";
		sound.selected = true;
		sound.height = 24;
		sound.x = 10;
		sound.y = 5;
		sound.normalStyle = 66;
		sound.focusStyle = 66;
		sound.paddingX = 5;
		sound.paddingY = 4;
		// 		sound -> mute
		ScrollingMenu soundSub = new ScrollingMenu();
		soundSub.width = 136;
		soundSub.scrollX = 0;
		soundSub.scrollY = 0;
		soundSub.itemHeight = 20;
		soundSub.viewHeight = 80;
		soundSub.itemGap = 10;
		soundSub.paddingY = 20;
		soundSub.paddingX = 10;
		soundSub.rightMargin = 30;
		soundSub.imageName = "sublist.png";
		soundSub.checkedImageName = "checkbox_check.png";
		soundSub.uncheckedImageName = "checkbox_empty.png";
		soundSub.contentWidth = 95;
		soundSub.contentX = 0;
		// Selection index 1 while only one item (Mute) exists.
		soundSub.initialSelection = 1;
		soundSub.showScrollbar = 1;
		Vector soundSubItems = new Vector();
		MenuItem mute = new MenuItem();
		mute.label = "Mute";
		mute.selected = true;
		mute.action = new MuteAction( this );
		mute.height = 20;
		mute.x = 15;
		mute.y = 5;
		mute.normalStyle = 66;
		mute.focusStyle = 66;
		mute.paddingX = 5;
		mute.paddingY = 4;
		soundSubItems.addElement( mute );
		soundSub.items = soundSubItems;
		soundSub.setup();
		sound.subList = soundSub;
		menuItems.addElement( sound );
		//	pause
		MenuItem pause = new MenuItem();
		pause.label = "Pause";
		pause.action = new StartTimerAction( this );
		pause.height = 24;
		pause.x = 10;
		pause.y = 5;
		pause.normalStyle = 66;
		pause.focusStyle = 66;
		pause.paddingX = 5;
		pause.paddingY = 4;
		menuItems.addElement( pause );
		//	new guess
		MenuItem newGuess = new MenuItem();
		newGuess.label = "New Guess";
		newGuess.height = 24;
		newGuess.x = 10;
		newGuess.y = 5;
		newGuess.normalStyle = 66;
		newGuess.focusStyle = 66;
		newGuess.paddingX = 5;
		newGuess.paddingY = 4;
		newGuess.subList = buildSublist();
		menuItems.addElement( newGuess );
		//	exit
		MenuItem exit = new MenuItem();
		exit.label = "Exit";
		exit.action = new ExitCommand( this );
		exit.height = 24;
		exit.x = 10;
		exit.y = 5;
		exit.normalStyle = 66;
		exit.focusStyle = 66;
		exit.paddingX = 5;
		exit.paddingY = 4;
		menuItems.addElement( exit );
		//	cancel
		MenuItem cancel = new MenuItem();
		cancel.label = "Cancel";
		cancel.action = new CancelAction( this );
		cancel.height = 24;
		cancel.x = 10;
		cancel.y = 5;
		cancel.normalStyle = 66;
		cancel.focusStyle = 66;
		cancel.paddingX = 5;
		cancel.paddingY = 4;
		menuItems.addElement( cancel );
		dashboard.items = menuItems;
		dashboard.setup();
		items[10] = dashboard;
		items[11] = new ColorOverlay();
		//setup flags menu
		items[12] = new GameFlags( 15, 50 );
		((GameFlags) items[12]).focusItems = new Widget[1];
		((GameFlags) items[12]).items = new Widget[5];
		//	paused
		((GameFlags) items[12]).items[2] = new TextLabel( "PAUSED", 70, 90, (byte) 63 );
		//	unpause
		((GameFlags) items[12]).items[4] = new ButtonWithIcon( "UNPAUSE", 60, 220, new UnpauseAction( this ) );
		((GameFlags) items[12]).focusItems[0] = ((GameFlags) items[12]).items[4];
		((GameFlags) items[12]).selectItem( 0 );
		//setup widgets
		focusItems[0] = items[8];
		// The focus order is odometer first and then guesses, which handleKey relies on through
		// focusIndex 0.
		focusItems[1] = guessList;
		focusIndex = 0;
		overlay = items[6];
		//cleanup
		Runtime.getRuntime().gc();
	}
	
	
	/**
	 * Key type -1 on the odometer adds a vehicle with speed between -3.0 and -6.0 (for example
	 * r=15000 gives -4.5) in lane 0 to 6, and sounds the horn.
	 */
	protected final void handleKey( int type ) {
		super.handleKey( type );
		if (
			type == -1 &&
			focusIndex == 0 &&
			items[8] == focusItems[0]
		) {
			Random r = new Random();
			((RoadTraffic) items[3]).addMover(
				-(3.0 + r.nextInt( 30000 ) / 10000.0 ),
				r.nextInt( 7 )
			);
			SoundPlayer.honk();
		}
	}
	
	
	/**
	 * Builds three parallel columns (word, guess value, guess count) from the same guesses in the
	 * same order. The two value columns appear only at difficulty 0.
	 */
	private void buildGuessLists() {
		PlayerData2 player;
		//get player data
		SettingsStore settingsStore = new SettingsStore();
		settingsStore.initialize();
		player = settingsStore.loadPlayer();
		settingsStore.closeStore();
		//setup guess list
		ListMenu displayableList1 = new CheckboxList();
		displayableList1.x = 0;
		displayableList1.y = 47;
		displayableList1.viewWidth = 240;
		displayableList1.viewHeight = 160;
		displayableList1.headerHeight = 40;
		displayableList1.scrollOffset = 220;
		displayableList1.scrollX = 0;
		displayableList1.scrollY = 0;
		displayableList1.setupItems = 200;
		displayableList1.itemY = 0;
		displayableList1.checkedImageName = "checkbox_check.png";
		displayableList1.uncheckedImageName = "checkbox_empty.png";
		displayableList1.initialSelection = 0;
		//	create item list
		Vector displayableItems = new Vector();
		MenuItem item = new MenuItem();
		//	guess words
		item = null;
		for ( int i=0; i < display.game.guesses.size(); i++ ) {
			item = new MenuItem();
			item.normalStyle = 61;
			item.focusStyle = 62;
			item.label = ((GuessRecord)display.game.guesses.elementAt( i )).word.toUpperCase();
			item.x = 110 - 100;
			// At difficulty 0 each word is raised by 3 pixels, to line up with the value columns
			// shown beside it.
			if ( player.difficulty == 0 ) {
				item.y = 0 - 3;
			} else {
				item.y = 0;
			}
			item.height = 40;
			item.width = 200;
			item.action = new SelectPlayerAction( this );
			displayableItems.addElement( item );
		}
		displayableList1.showCheckboxes = true;
		displayableList1.items = displayableItems;
		displayableList1.setup();
		//setup guess distance list
		ListMenu displayableList2 = new CheckboxList();
		displayableList2.x = 20;
		displayableList2.y = 47;
		displayableList2.viewWidth = 80;
		displayableList2.viewHeight = 160;
		displayableList2.headerHeight = 15;
		displayableList2.scrollOffset = 1;
		displayableList2.scrollX = 0;
		displayableList2.scrollY = 0;
		displayableList2.setupItems = 200;
		displayableList2.itemY = 0;
		displayableList2.checkedImageName = "checkbox_check.png";
		displayableList2.uncheckedImageName = "checkbox_empty.png";
		displayableList2.initialSelection = 0;
		//	create item list
		Vector displayableList2Items = new Vector();
		MenuItem dItem = new MenuItem();
		//	guess values
		for ( int i=0; i < display.game.guesses.size(); i++ ) {
			dItem = new MenuItem();
			dItem.normalStyle = 65;
			dItem.focusStyle = 65;
			dItem.label = "Guess: " + ((GuessRecord)display.game.guesses.elementAt( i )).guess;
			dItem.x = 10;
			dItem.y = 5;
			dItem.height = 40;
			dItem.action = null;
			displayableList2Items.addElement( dItem );
		}
		displayableList2.showCheckboxes = false;
		displayableList2.items = displayableList2Items;
		displayableList2.setup();
		//setup guess count list
		ListMenu displayableList3 = new CheckboxList();
		displayableList3.x = 90;
		displayableList3.y = 47;
		displayableList3.viewWidth = 80;
		displayableList3.viewHeight = 160;
		displayableList3.headerHeight = 15;
		displayableList3.scrollOffset = 1;
		displayableList3.scrollX = 0;
		displayableList3.scrollY = 0;
		displayableList3.setupItems = 200;
		displayableList3.itemY = 0;
		displayableList3.checkedImageName = "checkbox_check.png";
		displayableList3.uncheckedImageName = "checkbox_empty.png";
		displayableList3.initialSelection = 0;
		//	create item list
		Vector displayableList3Items = new Vector();
		MenuItem ddItem = new MenuItem();
		//	guess counts
		for ( int i=0; i < display.game.guesses.size(); i++ ) {
			ddItem = new MenuItem();
			ddItem.normalStyle = 65;
			ddItem.focusStyle = 65;
			ddItem.label = "Guesses: " + ((GuessRecord)display.game.guesses.elementAt( i )).guesses;
			ddItem.x = 70;
			ddItem.y = 5;
			ddItem.height = 40;
			ddItem.action = null;
			displayableList3Items.addElement( ddItem );
		}
		displayableList3.showCheckboxes = false;
		displayableList3.items = displayableList3Items;
		displayableList3.setup();
		//setup guess lists option group
		guessList = new OptionGroup();
		guessList.items.addElement( displayableList1 );
		if ( player.difficulty == 0 ) {
			guessList.items.addElement( displayableList2 );
			guessList.items.addElement( displayableList3 );
		}
	}
	
	
	/**
	 * Lists each guess word as a choice. elementAt(0) below throws when there are no guesses.
	 */
	private ScrollingMenu buildSublist() {
		//setup guess list
		ScrollingMenu subList = new ScrollingMenu();
		subList.width = 136;
		subList.scrollX = 0;
		subList.scrollY = 0;
		subList.itemHeight = 20;
		subList.viewHeight = 90;
		subList.itemGap = 10;
		subList.paddingY = 20;
		subList.paddingX = 10;
		subList.rightMargin = 30;
		subList.imageName = "sublist.png";
		subList.initialSelection = 0;
		subList.showScrollbar = 1;
		//	create item list
		Vector subListItems = new Vector();
		MenuItem item = new MenuItem();
		//	guess words
		item = null;
		for ( int i=0; i < display.game.guesses.size(); i++ ) {
			item = new MenuItem();
			item.normalStyle = 66;
			item.focusStyle = 66;
			item.paddingX = 5;
			item.paddingY = 4;
			item.label = ((GuessRecord)display.game.guesses.elementAt( i )).word.toUpperCase();
			item.height = 20;
			item.width = 90;
			item.x = 15;
			item.y = 5;
			item.action = new SublistAction( this );
			subListItems.addElement( item );
		}
		((MenuItem)subListItems.elementAt( 0 )).selected = true;
		subList.items = subListItems;
		subList.setup();
		return subList;
	}
	
	
	/**
	 * The traffic must be cleared before super.reset, since that may release items.
	 */
	protected final void reset() {
		((RoadTraffic) items[3]).resetVehicles();
		super.reset();
		guessList = null;
		dashboard = null;
		Runtime.getRuntime().gc();
	}


	
	
}
