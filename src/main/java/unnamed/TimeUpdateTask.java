package unnamed;

/**
 * Action that copies this player's odometer reading into its GuessRecord, records elapsed time when
 * the game timer has started, then returns to the screen stored in owner.slot.
 */
final class TimeUpdateTask implements Action {

	private PlayerInfoScreen owner;

	@Override
	public final void execute() {
		PlayerInfoScreen pis = owner;
		MainCanvas core = PlayerInfoScreen.getCore(pis);
		GameData gs = core.pendingGame;
		GuessRecord playerLink = (GuessRecord) gs.guesses.elementAt(owner.index);
		
		Odometer odometer = (Odometer) PlayerInfoScreen.getComponents(owner)[4];
		playerLink.guess = odometer.value;
		
		// A startTime of 0 means no timer is running, so elapsed time and entry count are left
		// unchanged.
		if(PlayerInfoScreen.getCore(owner).pendingGame.startTime != 0) {
			((GuessRecord) PlayerInfoScreen.getCore(owner).pendingGame.guesses.elementAt(owner.index)).time = (owner.startTime - PlayerInfoScreen.getCore(owner).pendingGame.startTime) - PlayerInfoScreen.getCore(owner).pendingGame.pausedTotal;
			((GuessRecord) PlayerInfoScreen.getCore(owner).pendingGame.guesses.elementAt(owner.index)).guesses++;
		}
		PlayerInfoScreen.getCore(owner).setScreen(owner.slot);
		
	}

	private TimeUpdateTask(final PlayerInfoScreen owner, byte marker) {
		this.owner = owner;
	}

	TimeUpdateTask(PlayerInfoScreen owner) {
		this(owner, (byte) 0);
	}
}
