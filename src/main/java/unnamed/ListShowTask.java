/*
 * Action bound to a GameSetupScreen. Running it asks that screen's controller to switch to
 * MainMenuScreen by class and changes no game state.
 */
package unnamed;

/**
 * Opens the main menu screen.
 */
final class ListShowTask implements Action {

	private GameSetupScreen owner;


	@Override
	public final void execute() {
		GameSetupScreen.getController(owner).setScreenByClass(MainMenuScreen.class);
		
	}

	private ListShowTask(final GameSetupScreen owner1, byte marker) {
		
		this.owner = owner1;
	}

	ListShowTask(GameSetupScreen owner1) {
		this(owner1, (byte) 0);
	}
}
