/*
 * Asks the controller of the owning GameSetupScreen to show PlayerSelectScreen; the action keeps
 * only that owner and no other state.
 */
package unnamed;

/**
 * "ADD PLAYERS" entry: opens the player selection screen.
 */
final class OpenPlayerSelectAction implements Action {

	private GameSetupScreen owner;

	@Override
	public final void execute() {
		GameSetupScreen.getController(owner).setScreenByClass(PlayerSelectScreen.class);
	}

	private OpenPlayerSelectAction(final GameSetupScreen owner1, byte marker) {
		this.owner = owner1;
	}

	OpenPlayerSelectAction(GameSetupScreen owner1) {
		this(owner1, (byte) 0);
	}
}
