package unnamed;

/**
 * Stores the ticked city as the end point of the pending game, then opens the setup screen.
 */
final class SelectionSaveAction implements Action {

	private CityMenuState owner;

	@Override
	public final void execute() {
		LocationStore db = new LocationStore();
		db.initialize();
		// Cleared first, so with no city ticked the end point stays null.
		CityMenuState.getContext(owner).pendingGame.to = null;
		// Item 0 is not a city, so item i maps to pickedIds[i - 1].
		for (int i = 1; i < owner.cityMenu.items.size(); i++) {
			// If several cities are ticked, the last one wins; pickedIds needs one entry per item
			// after item 0.
			if (((MenuItem) owner.cityMenu.items.elementAt(i)).checked) {
				CityMenuState.getContext(owner).pendingGame.to = db.findLocation(owner.pickedIds[(i - 1)]);
			}
		}
		db.close();
		CityMenuState.getContext(owner).setScreenByClass(GameSetupScreen.class);
	}

	private SelectionSaveAction(final CityMenuState state, byte marker) {
		this.owner = state;
	}

	SelectionSaveAction(CityMenuState state) {
		this(state, (byte) 0);
	}
}
