package unnamed;

/**
 * "ADD PLAYERS" entry: opens the player selection screen.
 */
final class ShowScreenAction implements Action {

	private ei owner;

	@Override
	public final void execute() {
		ei.getController(owner).setScreenByClass(PlayerSelectScreen.class);
	}

	private ShowScreenAction(final ei owner1, byte marker) {
		this.owner = owner1;
	}

	ShowScreenAction(ei owner1) {
		this(owner1, (byte) 0);
	}
}
