/*
 * Starts a fresh game by replacing the controller's pendingGame with a new GameData before
 * switching to GameSetupScreen, so the setup screen begins with empty data.
 */
package unnamed;

final class ResetCacheTask implements Action {
	private MainMenuScreen owner;
	
	@Override
	public final void execute() {
		MainMenuScreen.getController(owner).pendingGame = new GameData();
		MainMenuScreen.getController(owner).setScreenByClass(GameSetupScreen.class);
		
	}

	private ResetCacheTask(final MainMenuScreen mainCache, byte marker) {
		this.owner = mainCache;
	}

	ResetCacheTask(MainMenuScreen mainCache) {
		this(mainCache, (byte) 0);
	}
}
