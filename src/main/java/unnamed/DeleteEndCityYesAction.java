package unnamed;

/**
 * YES button of the delete city dialog: deletes the picked cities and clears the end point if it
 * was one of them.
 */
final class DeleteEndCityYesAction implements Action {

	private CityMenuState owner;

	@Override
	public final void execute() {
		// Item 0 is not a city, so item i maps to pickedIds[i - 1].
		for (int i = 1; i < owner.cityMenu.items.size(); i++) {
			if (((MenuItem) owner.cityMenu.items.elementAt(i)).selected) {
				// A store is opened and closed for each deleted city.
				LocationStore db = new LocationStore();
				db.initialize();
				db.deleteLocation(owner.pickedIds[(i - 1)]);
				db.close();
				// The pending game drops its end point when that city is deleted, so it never
				// keeps a removed row.
				if ((CityMenuState.getContext(owner).pendingGame.to != null)
						&& (CityMenuState.getContext(owner).pendingGame.to.id == owner.pickedIds[(i - 1)])) {
					CityMenuState.getContext(owner).pendingGame.to = null;
				}
			}
		}
		((GameFlags) CityMenuState.getComponents(owner)[6]).visible = false;
		CityMenuState.getSoftkeys(owner)[0] = owner.dashboardPanel;
		// Rebuilt once, after all the deletes are done.
		owner.buildDashboard();
		new OptionsCommand(owner).execute();
	}

	private DeleteEndCityYesAction(final CityMenuState state, byte marker) {
		this.owner = state;
	}

	DeleteEndCityYesAction(CityMenuState state) {
		this(state, (byte) 0);
	}
}
