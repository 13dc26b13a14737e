package unnamed;

/**
 * Action that copies this player's odometer reading into its GuessRecord, records elapsed time when
 * the game timer has started, then returns to the screen stored in owner.slot.
 */
final class TimeUpdateTask implements Action {

	private PlayerInfoScreen owner;

	@Override
	public final void execute() {
		MainCanvas canvas = PlayerInfoScreen.getCore(owner);
		GameData game = canvas.pendingGame;
		GuessRecord guess = (GuessRecord) game.guesses.elementAt(owner.index);
		
		Odometer odometer = (Odometer) PlayerInfoScreen.getComponents(owner)[4];
		guess.guess = odometer.value;
		
		// A startTime of 0 means no timer is running, so elapsed time and entry count are left
		// unchanged.
		if(game.startTime != 0) {
			guess.time = (owner.startTime - game.startTime) - game.pausedTotal;
			guess.guessCount++;
		}
		canvas.setScreen(owner.slot);
		
	}

	private TimeUpdateTask(final PlayerInfoScreen owner, byte marker) {
		this.owner = owner;
	}

	TimeUpdateTask(PlayerInfoScreen owner) {
		this(owner, (byte) 0);
	}
}
