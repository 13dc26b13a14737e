package unnamed;

/**
 * Records in the city screen which screen to return to, then opens the city screen.
 */
final class BindCityTask implements Action {
	private bp owner;
	
	@Override
	public final void execute() {
		((fc) bp.getContext(owner).screens[bp.getContext(owner).findScreenIndex(bp.cityScreenClass == null ? (bp.cityScreenClass = bp.getClass("fc")) : bp.cityScreenClass)]).cityIndex = bp.getContext(owner).findScreenIndex(owner.screenClass);
		bp.getContext(owner).setScreenByClass(bp.cityScreenClass == null ? (bp.cityScreenClass = bp.getClass("fc")) : bp.cityScreenClass);
		
	}

	private BindCityTask(final bp main, byte marker) {
		owner = main;
	}

	BindCityTask(bp main) {
		this(main, (byte) 0);
	}
}
