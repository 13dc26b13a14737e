package unnamed;

/**
 * Deletes every marked city from the store and clears the start point if it pointed at a deleted
 * city.
 */
final class ClearSelectionTask implements Action {

	private CitySelectScreen owner;

	@Override
	public final void execute() {
		// Item 0 is not a city, so item i maps to cityIds[i - 1].
		for (int i = 1; i < owner.settings.items.size(); i++) {
			MenuItem item;
			if ((item = (MenuItem) owner.settings.items.elementAt(i)).selected) {
				LocationStore db = new LocationStore();

				db.initialize();
				db.deleteLocation(owner.cityIds[(i - 1)]);
				db.close();
				// This keeps pendingGame from holding a reference to a deleted city.
				if ((CitySelectScreen.getDisplay(owner).pendingGame.from != null)
						&& (CitySelectScreen.getDisplay(owner).pendingGame.from.id == owner.cityIds[(i - 1)])) {
					CitySelectScreen.getDisplay(owner).pendingGame.from = null;
				}
			}
		}
		((GameFlags) CitySelectScreen.getComponents(owner)[6]).visible = false;
		CitySelectScreen.getFixedComponents(owner)[0] = owner.dashboard;
		owner.buildCityList();
		new SoftkeyRefresher(owner).execute();
	}

	private ClearSelectionTask(final CitySelectScreen citySelectScreen, byte marker) {
		this.owner = citySelectScreen;

	}

	ClearSelectionTask(CitySelectScreen citySelectScreen) {
		this(citySelectScreen, (byte) 0);
	}
}
