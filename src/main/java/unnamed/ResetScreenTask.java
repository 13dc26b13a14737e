package unnamed;

/**
 * Saves the entered city name and image value as a new CityRecord, then clears the cached menus so
 * they are rebuilt.
 */
final class ResetScreenTask implements Action {

	private fc owner;

	@Override
	public final void execute() {
	
		LocationStore db = new LocationStore();

		db.initialize();
		ValueSource val = (ValueSource)fc.getItems(owner)[5];
		// The new record takes its id from getSynced, the name from field 3 and the image from
		// field 5.
		CityRecord gi = new CityRecord(db.getSynced(), ((TextEntryField) fc.getItems(owner)[3]).text.toString(), val.value(), 0, 0);
		db.saveLocation(gi);
		db.close();
		Class menuClass = fc.menuClass;
		if (menuClass == null) {
			try {
				menuClass = Class.forName("unnamed.CityMenuState");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			fc.menuClass = menuClass;
		}
		((CityMenuState) fc.getContext(owner).screens[fc.getContext(owner).findScreenIndex(menuClass)]).cityMenu = null;
		Class selectClass = fc.selectClass;
		if (selectClass == null) {
			try {
				selectClass = Class.forName("unnamed.CitySelectScreen");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			fc.selectClass = selectClass;
		}
		((CitySelectScreen) fc.getContext(owner).screens[fc.getContext(owner).findScreenIndex(selectClass)]).settings = null;
		fc.getContext(owner).setScreen(owner.cityIndex);
	}

	private ResetScreenTask(final fc cityScreen, byte marker) {
		this.owner = cityScreen;
	}

	ResetScreenTask(fc cityScreen) {
		this(cityScreen, (byte) 0);
	}
}
