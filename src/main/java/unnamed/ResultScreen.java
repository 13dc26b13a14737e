/*
 * Builds a result screen showing each pending guess's player name, with a checkbox that is ticked
 * once that guess is zero or more. A background image and road traffic fill slots 0 and 1, the
 * list is the only focus target and the soft-key bar is the overlay. reset clears the traffic
 * through slot 1, so onEnter must have run first.
 */
package unnamed;

import java.util.Vector;

public class ResultScreen extends BaseScreen {
	
	
	/**
	 * Kept across onEnter calls: it is created only when null, then its layout and items are set
	 * again on each entry.
	 */
	CheckboxList guessList;
	
	
	public ResultScreen( MainCanvas canvas ) {
		super( canvas );
	}
	
	
	protected final void onEnter() {
		//setup items
		focusItems = new Widget[1];
		items = new Widget[4];
		
		//setup static items
		items[0] = new ImageSprite( "Background.png", 0, 0 );
		// Slot 1 is the slot reset casts back to RoadTraffic.
		items[1] = new RoadTraffic();
		
		//guess list
		if ( guessList == null ) {
			guessList = new CheckboxList();
		}
		guessList.x = 0;
		guessList.y = 70;
		guessList.viewWidth = 220;
		guessList.viewHeight = 210;
		guessList.headerHeight = 35;
		guessList.scrollOffset = 200;
		guessList.scrollX = 0;
		guessList.scrollY = 0;
		guessList.setupItems = 200;
		guessList.itemY = 0;
		guessList.checkedImageName = "checkbox_check.png";
		guessList.uncheckedImageName = "checkbox_empty.png";
		guessList.itemMode = 1;
		//	create item list
		Vector listItems = new Vector();
		MenuItem item = new MenuItem();
		//	name
		item = null;
		for ( int i=0; i < display.pendingGame.guesses.size(); i++ ) {
			item = new MenuItem();
			item.imageId = 61;
			item.altImageId = 62;
			item.label = ((GuessRecord)display.pendingGame.guesses.elementAt( i )).playerName.toUpperCase();
			item.x = 110 - 100;
			item.height = 35;
			item.maxWidth = 180;
			// Each name row runs its own SyncSelectionAction on this screen.
			item.action = new SyncSelectionAction( this );
			listItems.addElement( item );
			// For example, a guess of -1 leaves the box empty, and a guess of 0 ticks it.
			item.checked = ((GuessRecord)display.pendingGame.guesses.elementAt( i )).guess >= 0;
		}
		guessList.showCheckboxes = true;
		guessList.items = listItems;
		// Guarded because there may be no guesses. Index 0 is preselected; itemMode 1 gives
		// each row a checkbox, ticked once the player has a guess.
		if ( guessList.items.size() > 0 ) {
			((MenuItem)guessList.items.elementAt( 0 )).selected = true;
		}
		guessList.setup();
		items[2] = guessList;
		
		//setup softkey bar
		items[3] = new SoftKeyBar(
			"softkey_back.png",
			"softkey_select.png",
			"softkey_ready.png",
			new OpenPlayersMenuCommand( this ),
			new GuessesReadyAction( this )
		);
		
		//setup screen manager
		focusItems[0] = guessList;
		focusIndex = 0;
		// The soft-key bar is the overlay: back opens the players menu and ready runs
		// GuessesReadyAction.
		overlay = items[3];
	}
	
	
	protected final void reset() {
		((RoadTraffic)items[1]).resetVehicles();
		super.reset();
		Runtime.getRuntime().gc();
	}
	
	/**
	 * Gives other package code access to this screen's protected display.
	 */
	static MainCanvas getContext( ResultScreen screen ) {
		return screen.display;
	}
	
	
	
	
}
