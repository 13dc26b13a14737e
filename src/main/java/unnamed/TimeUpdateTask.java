package unnamed;

/**
 * Action that copies this player's odometer reading into its PlayerLink, records elapsed time when
 * the game timer has started, then returns to the screen stored in owner.slot.
 */
final class TimeUpdateTask implements Action {

	private ag owner;

	@Override
	public final void execute() {
		ag pis = owner;
		AppContext core = ag.getCore(pis);
		GameData gs = core.pendingScreen;
		PlayerLink playerLink = (PlayerLink) gs.players.elementAt(owner.index);
		
		Odometer odometer = (Odometer) ag.getComponents(owner)[4];
		playerLink.value = odometer.value;
		
		// A startTime of 0 means no timer is running, so elapsed time and entry count are left
		// unchanged.
		if(ag.getCore(owner).pendingScreen.startTime != 0) {
			((PlayerLink) ag.getCore(owner).pendingScreen.players.elementAt(owner.index)).elapsedMillis = (owner.startTime - ag.getCore(owner).pendingScreen.startTime) - ag.getCore(owner).pendingScreen.pausedTotal;
			((PlayerLink) ag.getCore(owner).pendingScreen.players.elementAt(owner.index)).entries++;
		}
		ag.getCore(owner).setScreen(owner.slot);
		
	}

	private TimeUpdateTask(final ag owner, byte marker) {
		this.owner = owner;
	}

	TimeUpdateTask(ag owner) {
		this(owner, (byte) 0);
	}
}
