package unnamed;

/**
 * Stores the ticked city as the start point of the pending game, then opens the setup screen.
 */
final class SaveAction implements Action {

	private CitySelectScreen owner;

	@Override
	public final void execute() {
		LocationStore db = new LocationStore();
		db.initialize();
		// Cleared first, so with no city ticked the start point stays null.
		CitySelectScreen.getDisplay(owner).pendingGame.from = null;
		// Item 0 is not a city, so item i maps to cityIds[i - 1].
		for (int i = 1; i < owner.settings.items.size(); i++) {
			// If several cities are ticked, the last one wins; cityIds needs one entry per item
			// after item 0.
			if (((MenuItem) owner.settings.items.elementAt(i)).checked) {
				CitySelectScreen.getDisplay(owner).pendingGame.from = db.findLocation(owner.cityIds[(i - 1)]);
			}
		}
		db.close();
		CitySelectScreen.getDisplay(owner).setScreenByClass(GameSetupScreen.class);
	}

	private SaveAction(final CitySelectScreen citySelectScreen, byte marker) {
		this.owner = citySelectScreen;
	}

	SaveAction(CitySelectScreen citySelectScreen) {
		this(citySelectScreen, (byte) 0);
	}
}
