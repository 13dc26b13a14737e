package unnamed;

/**
 * Opens the main menu screen "ec".
 */
final class ShowCacheTask implements Action {

	private ResultsState owner;
	@Override
	public final void execute() {
		ResultsState.getContext(owner).setScreenByClass(ResultsState.mainMenuClass == null ? (ResultsState.mainMenuClass = ResultsState.getClass("ec")) : ResultsState.mainMenuClass);
		
	}

	private ShowCacheTask(final ResultsState state, byte marker) {
		this.owner = state;
	}

	ShowCacheTask(ResultsState state) {
		this(state, (byte) 0);
	}
}
