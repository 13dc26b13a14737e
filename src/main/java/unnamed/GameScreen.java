/*
 * Builds and runs the in-game screen for the pending game. onEnter looks up both cities in the
 * location store, then fills fixed widget slots: images, road traffic, labels, a soft-key bar, the
 * guess columns, an odometer, overlays, an options dashboard and a pause panel. handleKey and
 * reset reach widgets by slot number (3 for traffic, 8 for the odometer), so onEnter must run
 * before either. Focus moves between the odometer and the guess list, and the soft-key bar is the
 * overlay. Package-level static helpers let other classes read or replace the screen's display,
 * items, focus list, focus index and overlay.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public class GameScreen extends BaseScreen {
	
	
	/**
	 * Built by buildGuessLists. It holds the name column and, when guesses are not hidden, the
	 * guess and count columns as well. Cleared in reset.
	 */
	OptionGroup guessList;
	/**
	 * Options menu placed in slot 10; cleared in reset.
	 */
	DashboardItem dashboard;
	
	
	public GameScreen( MainCanvas canvas ) {
		super( canvas );
	}
	
	
	protected final void onEnter() {
		//get location data
		LocationStore store;
		store = new LocationStore();
		store.initialize();
		// Both lookups use the same open store, so closeStore has to come after the second one.
		// Only the image paths of the two records are used below.
		CityRecord from = store.findLocation( display.pendingGame.from.id );
		CityRecord to = store.findLocation( display.pendingGame.to.id );
		store.closeStore();
		Runtime.getRuntime().gc();
		//setup screen manager
		focusItems = new Widget[2];
		// Fourteen slots, and each of indices 0 to 13 is filled below; slot 13 holds the "To"
		// label, set out of order right after slot 5.
		items = new Widget[14];
		//setup screen
		items[0] = new ImageSprite( "main_plain.png", 0, 0 );
		items[1] = new ImageSprite( from.imagePath, 0, 215 );
		items[2] = new ImageSprite( to.imagePath, 170, 215 );
		RoadTraffic traffic = new RoadTraffic();
		// Spawning is switched off before the first mover is added. handleKey later adds movers to
		// this same object through slot 3.
		traffic.spawning = false;
		traffic.addMover( 0.0, 3 );
		items[3] = traffic;
		items[4] = new TextLabel( "ON THE ROAD", 10, 5, (byte) 61 );
		items[5] = new TextLabel( "From: " + display.pendingGame.from.name, 10, 25, (byte) 65 );
		items[13] = new TextLabel( "To: " + display.pendingGame.to.name, 10, 35, (byte) 65 );
		// The left key opens the options menu and the right key starts the game state. This bar
		// becomes the overlay at the end of onEnter.
		items[6] = new SoftKeyBar( "softkey_options.png", "", "softkey_ready.png", new SoftkeyMenuTask(this), new GameStateInit( this ) );
		// Must run before slot 7 is filled, because it is what assigns guessList.
		buildGuessLists();
		items[7] = guessList;
		// Slot 8 is the slot handleKey checks when deciding whether to add a car.
		items[8] = new Odometer( 50, 200, display.pendingGame.cars, false );
		// A second ColorOverlay goes into slot 11, so the dashboard in slot 10 sits between two
		// overlays.
		items[9] = new ColorOverlay();
		//setup dashboard
		dashboard = new DashboardItem();
		Vector menuItems;
		dashboard.viewWidth = 136;
		dashboard.viewHeight = 100;
		dashboard.x = 0;
		dashboard.y = 0;
		dashboard.headerHeight = 24;
		dashboard.scrollOffset = 115;
		dashboard.cursorOffset = 5;
		dashboard.topImageName = "dashboard_top.png";
		dashboard.mainImageName = "dashboard_mid.png";
		dashboard.bottomImageName = "dashboard_bottom.png";
		dashboard.caption = "dashboard_arrow.png";
		dashboard.captionX = 100;
		dashboard.captionY = 4;
		dashboard.itemMode = 0;
		dashboard.layoutMode = 0;
		//setup menu
		menuItems = new Vector();
		//	sound
		MenuItem sound = new MenuItem();
		sound.label = "Sound";
		// The first dashboard row starts selected.
		sound.selected = true;
		sound.height = 24;
		sound.x = 10;
		sound.y = 5;
		sound.imageId = 66;
		sound.altImageId = 66;
		sound.paddingX = 5;
		sound.paddingY = 4;
		// 		sound -> mute
		ScrollingMenu soundSub = new ScrollingMenu();
		soundSub.viewWidth = 136;
		soundSub.scrollX = 0;
		soundSub.scrollY = 0;
		soundSub.headerHeight = 20;
		soundSub.viewHeight = 80;
		soundSub.topInset = 10;
		soundSub.bottomInset = 20;
		soundSub.cursorOffset = 10;
		soundSub.rightMargin = 30;
		soundSub.mainImageName = "sublist.png";
		soundSub.checkedImageName = "checkbox_check.png";
		soundSub.uncheckedImageName = "checkbox_empty.png";
		soundSub.scrollOffset = 95;
		soundSub.menuX = 0;
		// itemMode 1 gives the Mute row its checkbox.
		soundSub.itemMode = 1;
		soundSub.layoutMode = 1;
		Vector soundSubItems = new Vector();
		MenuItem mute = new MenuItem();
		mute.label = "Mute";
		mute.selected = true;
		// Mute starts selected and runs a ToggleOptionAction bound to this screen.
		mute.action = new ToggleOptionAction( this );
		mute.height = 20;
		mute.x = 15;
		mute.y = 5;
		mute.imageId = 66;
		mute.altImageId = 66;
		mute.paddingX = 5;
		mute.paddingY = 4;
		soundSubItems.addElement( mute );
		soundSub.items = soundSubItems;
		soundSub.setup();
		sound.subMenu = soundSub;
		menuItems.addElement( sound );
		//	pause
		MenuItem pause = new MenuItem();
		pause.label = "Pause";
		// Pause starts the timer action. The UNPAUSE button on the pause panel in slot 12 runs
		// RestartTimerTask to undo it.
		pause.action = new StartTimerAction( this );
		pause.height = 24;
		pause.x = 10;
		pause.y = 5;
		pause.imageId = 66;
		pause.altImageId = 66;
		pause.paddingX = 5;
		pause.paddingY = 4;
		menuItems.addElement( pause );
		//	new guess
		MenuItem newGuess = new MenuItem();
		newGuess.label = "New Guess";
		newGuess.height = 24;
		newGuess.x = 10;
		newGuess.y = 5;
		newGuess.imageId = 66;
		newGuess.altImageId = 66;
		newGuess.paddingX = 5;
		newGuess.paddingY = 4;
		// The submenu has one row per pending guess; see buildSublist for its precondition.
		newGuess.subMenu = buildSublist();
		menuItems.addElement( newGuess );
		//	exit
		MenuItem exit = new MenuItem();
		exit.label = "Exit";
		exit.action = new ExitCommand( this );
		exit.height = 24;
		exit.x = 10;
		exit.y = 5;
		exit.imageId = 66;
		exit.altImageId = 66;
		exit.paddingX = 5;
		exit.paddingY = 4;
		menuItems.addElement( exit );
		//	cancel
		MenuItem cancel = new MenuItem();
		cancel.label = "Cancel";
		// Cancel reuses the same task type as the left soft key, so it closes the menu the way
		// that key opened it.
		cancel.action = new SoftkeyMenuTask( this );
		cancel.height = 24;
		cancel.x = 10;
		cancel.y = 5;
		cancel.imageId = 66;
		cancel.altImageId = 66;
		cancel.paddingX = 5;
		cancel.paddingY = 4;
		menuItems.addElement( cancel );
		dashboard.items = menuItems;
		// setup is called only after items has been assigned, so the dashboard lays out the full
		// five-row menu.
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
		((GameFlags) items[12]).items[4] = new ButtonWithIcon( "UNPAUSE", 60, 220, new RestartTimerTask( this ) );
		((GameFlags) items[12]).focusItems[0] = ((GameFlags) items[12]).items[4];
		((GameFlags) items[12]).setFocusIndex( 0 );
		//setup widgets
		focusItems[0] = items[8];
		// Slot 0 of the focus list is the odometer (set just above) and slot 1 is the guess list.
		focusItems[1] = guessList;
		// Focus starts on the odometer, which is the condition handleKey tests.
		focusIndex = 0;
		overlay = items[6];
		//cleanup
		Runtime.getRuntime().gc();
	}
	
	
	/**
	 * The base handling runs first. Then, for key type -1 while the odometer has focus, one
	 * randomly parameterised mover is added to the traffic and a horn sounds.
	 */
	protected final void handleKey( int type ) {
		super.handleKey( type );
		if (
			type == -1 &&
			focusIndex == 0 &&
			items[8] == focusItems[0]
		) {
			// The first mover argument is the negation of 3 plus nextInt(30000)/10000.0, so it
			// falls between -3.0 and about -5.9999; for example, a draw of 15000 gives -4.5. The
			// second argument is 0 to 6.
			Random r = new Random();
			((RoadTraffic) items[3]).addMover(
				-(3.0 + r.nextInt( 30000 ) / 10000.0 ),
				r.nextInt( 7 )
			);
			SoundPlayer.honk();
		}
	}
	
	
	/**
	 * Builds three CheckboxLists over the same guesses vector in the same order, so row i of each
	 * list describes guess i. A player setting decides whether only the name list, or all three
	 * lists, go into guessList.
	 */
	private void buildGuessLists() {
		Settings player;
		//get player data
		SettingsStore settingsStore = new SettingsStore();
		settingsStore.initialize();
		player = settingsStore.loadSettings();
		// The store is closed straight away; only the loaded Settings object is used afterwards.
		settingsStore.closeStore();
		//setup guess list
		CheckboxList displayableList1 = new CheckboxList();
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
		displayableList1.itemMode = 0;
		//	create item list
		Vector displayableItems = new Vector();
		MenuItem item = new MenuItem();
		//	guess words
		item = null;
		for ( int i=0; i < display.pendingGame.guesses.size(); i++ ) {
			item = new MenuItem();
			item.imageId = 61;
			item.altImageId = 62;
			item.label = ((GuessRecord)display.pendingGame.guesses.elementAt( i )).playerName.toUpperCase();
			item.x = 110 - 100;
			// When guesses are shown (hideGuesses == 0), name rows sit 3 pixels higher, at y -3,
			// beside the other two columns. Any other value leaves them at 0.
			if ( player.hideGuesses == 0 ) {
				item.y = 0 - 3;
			} else {
				item.y = 0;
			}
			item.height = 40;
			item.maxWidth = 200;
			// Each name row gets its own SelectPlayerAction on this screen.
			item.action = new SelectPlayerAction( this );
			displayableItems.addElement( item );
		}
		displayableList1.showCheckboxes = true;
		displayableList1.items = displayableItems;
		displayableList1.setup();
		//setup guess distance list
		CheckboxList displayableList2 = new CheckboxList();
		// The guess column is at x 20 and the count column at x 90. Both are 80 wide and share y
		// 47 with the name list, which is 240 wide.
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
		displayableList2.itemMode = 0;
		//	create item list
		Vector displayableList2Items = new Vector();
		MenuItem dItem = new MenuItem();
		//	guess values
		for ( int i=0; i < display.pendingGame.guesses.size(); i++ ) {
			dItem = new MenuItem();
			dItem.imageId = 65;
			dItem.altImageId = 65;
			// For example, a guess of 42 gives the label "Guess: 42".
			dItem.label = "Guess: " + ((GuessRecord)display.pendingGame.guesses.elementAt( i )).guess;
			dItem.x = 10;
			dItem.y = 5;
			dItem.height = 40;
			// No action is attached, unlike the name rows.
			dItem.action = null;
			displayableList2Items.addElement( dItem );
		}
		displayableList2.showCheckboxes = false;
		displayableList2.items = displayableList2Items;
		displayableList2.setup();
		//setup guess count list
		CheckboxList displayableList3 = new CheckboxList();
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
		displayableList3.itemMode = 0;
		//	create item list
		Vector displayableList3Items = new Vector();
		MenuItem ddItem = new MenuItem();
		//	guess counts
		for ( int i=0; i < display.pendingGame.guesses.size(); i++ ) {
			ddItem = new MenuItem();
			ddItem.imageId = 65;
			ddItem.altImageId = 65;
			ddItem.label = "Guesses: " + ((GuessRecord)display.pendingGame.guesses.elementAt( i )).guessCount;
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
		// Any nonzero hideGuesses leaves guessList with only the name column.
		if ( player.hideGuesses == 0 ) {
			guessList.items.addElement( displayableList2 );
			guessList.items.addElement( displayableList3 );
		}
	}
	
	
	/**
	 * Builds the "New Guess" submenu, with one row per guess, each running UpdateIndexTask. It
	 * requires at least one guess, because row 0 is selected with no size check, and
	 * Vector.elementAt(0) throws ArrayIndexOutOfBoundsException on an empty vector.
	 */
	private ScrollingMenu buildSublist() {
		//setup guess list
		ScrollingMenu subList = new ScrollingMenu();
		subList.viewWidth = 136;
		subList.scrollX = 0;
		subList.scrollY = 0;
		subList.headerHeight = 20;
		subList.viewHeight = 90;
		subList.topInset = 10;
		subList.bottomInset = 20;
		subList.cursorOffset = 10;
		subList.rightMargin = 30;
		subList.mainImageName = "sublist.png";
		subList.itemMode = 0;
		subList.layoutMode = 1;
		//	create item list
		Vector subListItems = new Vector();
		MenuItem item = new MenuItem();
		//	guess words
		item = null;
		for ( int i=0; i < display.pendingGame.guesses.size(); i++ ) {
			item = new MenuItem();
			item.imageId = 66;
			item.altImageId = 66;
			item.paddingX = 5;
			item.paddingY = 4;
			item.label = ((GuessRecord)display.pendingGame.guesses.elementAt( i )).playerName.toUpperCase();
			item.height = 20;
			// Row width is capped at 90 here, against 200 in the main name list, to fit the
			// 136-wide submenu.
			item.maxWidth = 90;
			item.x = 15;
			item.y = 5;
			item.action = new UpdateIndexTask( this );
			subListItems.addElement( item );
		}
		((MenuItem)subListItems.elementAt( 0 )).selected = true;
		subList.items = subListItems;
		subList.setup();
		return subList;
	}
	
	
	/**
	 * Reaches the traffic through slot 3, so it assumes onEnter has filled items. Afterwards it
	 * drops the guess list and dashboard and asks for garbage collection.
	 */
	protected final void reset() {
		((RoadTraffic) items[3]).resetVehicles();
		super.reset();
		guessList = null;
		dashboard = null;
		Runtime.getRuntime().gc();
	}
	
	/**
	 * Static package-level accessors give other code that holds a GameScreen access to its
	 * protected state. Any caller of setItems or resetState must keep focusIndex inside the focus
	 * array, because nothing here checks it.
	 */
	static MainCanvas getContext( GameScreen screen ) {
		return screen.display;
	}
	
	static Widget[] getElements( GameScreen screen ) {
		return screen.items;
	}
	
	static Widget[] getItems( GameScreen screen ) {
		return screen.focusItems;
	}
	
	static void setItems( GameScreen screen, Widget[] focusItems ) {
		screen.focusItems = focusItems;
	}
	
	static void resetState( GameScreen screen, int focusIndex ) {
		screen.focusIndex = focusIndex;
	}
	
	static void setOverlay( GameScreen screen, Widget overlay ) {
		screen.overlay = overlay;
	}


	
	
}
