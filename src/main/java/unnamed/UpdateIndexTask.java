package unnamed;

/**
 * Stores the round count, then for the first marked entry in the selected submenu sets the target
 * screen's index and return slot and opens it.
 */
final class UpdateIndexTask implements Action {
	private GameScreen owner;

	@Override
	public final void execute() {
		GameScreen.getContext(owner).pendingGame.cars = ((Odometer) GameScreen.getElements(owner)[8]).value;
		int i = ((MenuItem) owner.dashboard.items.elementAt(owner.dashboard.selection.position)).subMenu.items.size();

		// The first marked entry opens; the switch disposes this screen (dashboard null), so the
		// loop must end there.
		for (int i2 = 0; i2 < i; i2++) {
			MenuItem item;
			if (((item = (MenuItem) ((MenuItem) owner.dashboard.items.elementAt(owner.dashboard.selection.position)).subMenu.items
					.elementAt(i2)) != null) && item.selected) {
				
				((PlayerInfoScreen) GameScreen.getContext(owner).screens[GameScreen.getContext(owner).findScreenIndex(
						PlayerInfoScreen.class)]).index = i2;
				((PlayerInfoScreen) GameScreen.getContext(owner).screens[GameScreen.getContext(owner).findScreenIndex(
						PlayerInfoScreen.class)]).slot = GameScreen.getContext(owner).findScreenIndex(GameScreen.class);
				GameScreen.getContext(owner).setScreenByClass(PlayerInfoScreen.class);
				return;
			}
				

		}

	}

	private UpdateIndexTask(final GameScreen owner1, byte marker) {
		
		this.owner = owner1;

	}

	UpdateIndexTask(GameScreen owner1) {
		this(owner1, (byte) 0);
	}
}
