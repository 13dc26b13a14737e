/*
 * Sets CityEditScreen's cityIndex to the screen index of owner.screenClass and then switches to
 * CityEditScreen, so that ResetScreenTask can later return to that index with setScreen.
 */
package unnamed;

final class BindCityTask implements Action {
	private CityMenuState owner;
	
	@Override
	public final void execute() {
		((CityEditScreen) CityMenuState.getContext(owner).screens[CityMenuState.getContext(owner).findScreenIndex(CityEditScreen.class)]).cityIndex = CityMenuState.getContext(owner).findScreenIndex(owner.screenClass);
		CityMenuState.getContext(owner).setScreenByClass(CityEditScreen.class);
		
	}

	private BindCityTask(final CityMenuState main, byte marker) {
		owner = main;
	}

	BindCityTask(CityMenuState main) {
		this(main, (byte) 0);
	}
}
