package unnamed;

import java.util.Vector;

/**
 * Stores the car count, then for the first marked entry in the selected submenu sets the target
 * screen's index and return slot and opens it.
 */
final class UpdateIndexTask implements Action {
	private GameScreen owner;

	@Override
	public final void execute() {
		GameScreen.getContext(owner).pendingGame.cars = ((Odometer) GameScreen.getElements(owner)[8]).value;
		Vector entries = ((MenuItem) owner.dashboard.items.elementAt(owner.dashboard.selection.position)).subMenu.items;
		int i = entries.size();

		// The first marked entry opens; the switch disposes this screen (dashboard null), so the
		// loop must end there.
		for (int i2 = 0; i2 < i; i2++) {
			MenuItem item;
			if (((item = (MenuItem) entries.elementAt(i2)) != null) && item.selected) {
				
				MainCanvas canvas = GameScreen.getContext(owner);
				PlayerInfoScreen info = (PlayerInfoScreen) canvas.screens[canvas.findScreenIndex(PlayerInfoScreen.class)];
				info.index = i2;
				info.slot = canvas.findScreenIndex(GameScreen.class);
				canvas.setScreenByClass(PlayerInfoScreen.class);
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
