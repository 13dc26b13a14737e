package unnamed;

/**
 * Deletes every marked city from the store and clears the selected link if it pointed at a deleted
 * city.
 */
final class ClearSelectionTask implements Action {

	private av owner;

	@Override
	public final void execute() {
		// Item 0 is not a city, so item i maps to cityIds[i - 1].
		for (int i = 1; i < owner.settings.items.size(); i++) {
			MenuItem item;
			if ((item = (MenuItem) owner.settings.items.elementAt(i)).marked) {
				CarTypeStore db = new CarTypeStore();

				db.initialize();
				db.deleteLocation(owner.cityIds[(i - 1)]);
				db.close();
				// This keeps pendingScreen from holding a reference to a deleted city.
				if ((av.getDisplay(owner).pendingScreen.selectedLink != null)
						&& (av.getDisplay(owner).pendingScreen.selectedLink.playerId == owner.cityIds[(i - 1)])) {
					av.getDisplay(owner).pendingScreen.selectedLink = null;
				}
			}
		}
		((ConfirmDialog) av.getComponents(owner)[6]).active = false;
		av.getFixedComponents(owner)[0] = owner.dashboard;
		owner.buildCityList();
		new SoftkeyRefresher(owner).execute();
	}

	private ClearSelectionTask(final av citySelectScreen, byte marker) {
		this.owner = citySelectScreen;

	}

	ClearSelectionTask(av citySelectScreen) {
		this(citySelectScreen, (byte) 0);
	}
}
