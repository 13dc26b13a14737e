package unnamed;

/**
 * Starts a new game by replacing the pending GameData, then opens the setup screen.
 */
final class ResetCacheTask implements Action {
	private ec owner;
	
	@Override
	public final void execute() {
		ec.getController(owner).pendingScreen = new GameData();
		ec.getController(owner).setScreenByClass(ec.setupClass == null ? (ec.setupClass = ec.getClass("ei")) : ec.setupClass);
		
	}

	private ResetCacheTask(final ec mainCache, byte marker) {
		this.owner = mainCache;
	}

	ResetCacheTask(ec mainCache) {
		this(mainCache, (byte) 0);
	}
}
