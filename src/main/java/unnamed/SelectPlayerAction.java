package unnamed;

/**
 * Row of the in-game guess list: opens the guess screen for the highlighted player, returning to
 * the game screen.
 */
final class SelectPlayerAction implements Action {
	private GameScreen owner;

	@Override
	public final void execute() {
		// The count is kept in the pending game, since the game screen is rebuilt on return.
		GameScreen.getContext(owner).pendingGame.cars = ((Odometer) GameScreen.getElements(owner)[8]).value;
		CheckboxList list = (CheckboxList) owner.guessList.items.elementAt(0);
		for (int i = 0; i < list.items.size(); i++) {
			// Only the first selected row opens; if none is selected, nothing changes but the
			// saved count.
			if (((MenuItem) list.items.elementAt(i)).selected) {
				PlayerInfoScreen info = (PlayerInfoScreen) GameScreen.getContext(owner).screens[GameScreen.getContext(owner).findScreenIndex(PlayerInfoScreen.class)];
				info.index = i;
				// slot records the game screen's index as the screen to return to.
				info.slot = GameScreen.getContext(owner).findScreenIndex(GameScreen.class);
				GameScreen.getContext(owner).setScreenByClass(PlayerInfoScreen.class);
				return;
			}
		}
	}

	private SelectPlayerAction(final GameScreen owner1, byte marker) {
		this.owner = owner1;
	}

	SelectPlayerAction(GameScreen owner1) {
		this(owner1, (byte) 0);
	}
}
