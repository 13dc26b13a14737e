/*
 * Action bound to a ResultsState that switches that state's context to MainMenuScreen by class and
 * changes nothing else.
 */
package unnamed;

/**
 * Opens the main menu screen.
 */
final class ShowCacheTask implements Action {

	private ResultsState owner;
	@Override
	public final void execute() {
		ResultsState.getContext(owner).setScreenByClass(MainMenuScreen.class);
		
	}

	private ShowCacheTask(final ResultsState state, byte marker) {
		this.owner = state;
	}

	ShowCacheTask(ResultsState state) {
		this(state, (byte) 0);
	}
}
