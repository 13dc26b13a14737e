/*
 * After saving, it looks up CityMenuState and CitySelectScreen by name and caches each Class in
 * CityEditScreen's static fields. It then nulls their cityMenu and settings and returns to the
 * screen index held in cityIndex.
 */
package unnamed;

/**
 * Saves the entered city name and image value as a new CityRecord, then clears the cached menus so
 * they are rebuilt.
 */
final class ResetScreenTask implements Action {

	private CityEditScreen owner;

	@Override
	public final void execute() {
	
		LocationStore db = new LocationStore();

		db.initialize();
		ImageChooser val = (ImageChooser)CityEditScreen.getItems(owner)[5];
		// getSynced is read while the store is open and before saving, and it becomes the new
		// record's first field. The two trailing numeric fields start at 0.
		CityRecord gi = new CityRecord(db.getSynced(), ((TextEntryField) CityEditScreen.getItems(owner)[3]).text.toString(), val.fileName(), 0, 0);
		db.saveLocation(gi);
		db.close();
		// The class is resolved by name once and reused afterwards. A ClassNotFoundException is
		// rethrown as NoClassDefFoundError.
		Class menuClass = CityEditScreen.menuClass;
		if (menuClass == null) {
			try {
				menuClass = Class.forName("unnamed.CityMenuState");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			CityEditScreen.menuClass = menuClass;
		}
		((CityMenuState) CityEditScreen.getContext(owner).screens[CityEditScreen.getContext(owner).findScreenIndex(menuClass)]).cityMenu = null;
		Class selectClass = CityEditScreen.selectClass;
		if (selectClass == null) {
			try {
				selectClass = Class.forName("unnamed.CitySelectScreen");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			CityEditScreen.selectClass = selectClass;
		}
		((CitySelectScreen) CityEditScreen.getContext(owner).screens[CityEditScreen.getContext(owner).findScreenIndex(selectClass)]).settings = null;
		// cityIndex must already be set, as BindCityTask does; an unset int field is 0, which
		// would return to screen 0.
		CityEditScreen.getContext(owner).setScreen(owner.cityIndex);
	}

	private ResetScreenTask(final CityEditScreen cityScreen, byte marker) {
		this.owner = cityScreen;
	}

	ResetScreenTask(CityEditScreen cityScreen) {
		this(cityScreen, (byte) 0);
	}
}
