package unnamed;

/**
 * Guess entry for one player of the pending game: the guess is edited on the odometer (item 4).
 * index is the player's place in the pending game, slot the screen to return to.
 */
public class PlayerInfoScreen extends BaseScreen {

	int index;
	int slot;
	long startTime;

	public PlayerInfoScreen(MainCanvas display) {
		super(display);
	}

	/**
	 * startTime is the moment the guess screen opens; TimeUpdateTask stores it as the guess time.
	 */
	protected final void onEnter() {
		startTime = System.currentTimeMillis();
		// index must lie within pendingGame.guesses, or elementAt throws; SelectPlayerAction sets
		// it before switching here.
		GuessRecord guess = (GuessRecord) display.pendingGame.guesses.elementAt(index);
		focusItems = new Widget[1];
		items = new Widget[6];
		
		items[0] = new ImageSprite("Background.png", 0, 0);
		items[1] = new RoadTraffic();
		items[2] = new TextLabel(guess.playerName.toUpperCase(), 10, 80, (byte) 61);
		items[3] = new TextLabel("GUESS", 10, 120, (byte) 61);
		items[4] = new Odometer(50, 150, guess.guess, true);
		items[5] = new SoftKeyBar("softkey_back.png", "", "softkey_ok.png", new TaskCommand(this), new TimeUpdateTask(this));
		
		// The odometer is the only focusable widget.
		focusItems[0] = items[4];
		focusIndex = 0;
		overlay = items[5];
	}
	
	protected final void reset() {
		((RoadTraffic) items[1]).resetVehicles();
		// items[1] must stay the RoadTraffic, or the cast above fails.
		super.reset();
		Runtime.getRuntime().gc();
	}
	
	static MainCanvas getCore(PlayerInfoScreen s) {
		return s.display;
	}

	static Widget[] getComponents(PlayerInfoScreen s) {
		return s.items;
	}
}
