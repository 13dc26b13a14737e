package unnamed;

/**
 * Leaves the pause state and adds the paused span to pausedTotal.
 */
final class RestartTimerTask implements Action {

	private by owner;

	@Override
	public final void execute() {
		by.setItems(owner, new Widget[2]);
		by.getItems(owner)[0] = by.getElements(owner)[8];
		by.getItems(owner)[1] = owner.guessList;
		by.resetState(owner, 0);
		((ColorOverlay) by.getElements(owner)[11]).visible = false;
		((ConfirmDialog) by.getElements(owner)[12]).active = false;
		by.getContext(owner).pendingScreen.pausedTotal += (by.getContext(owner).pendingScreen.pausedAt - System.currentTimeMillis());
		new SoftkeyMenuTask(owner).execute();
	}

	private RestartTimerTask(final by gameSc, byte marker) {
		this.owner = gameSc;
		
	}

	RestartTimerTask(by gameSc) {
		this(gameSc, (byte) 0);
	}
}
