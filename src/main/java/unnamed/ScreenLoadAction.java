/*
 * Holds the player selection screen it was built with, and on execute asks that screen's host to
 * show the name entry screen.
 */
package unnamed;

/**
 * "New Player" entry: opens the new player form.
 */
final class ScreenLoadAction implements Action {

	private PlayerSelectScreen owner;

	@Override
	public final void execute() {
		PlayerSelectScreen.getHost(owner).setScreenByClass(NameEntryScreen.class);
	}

	private ScreenLoadAction(final PlayerSelectScreen owner, byte marker) {
		this.owner = owner;
	}

	ScreenLoadAction(PlayerSelectScreen owner) {
		this(owner, (byte) 0);
	}
}
