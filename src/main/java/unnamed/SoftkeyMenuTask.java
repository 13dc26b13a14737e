package unnamed;

/**
 * Toggles the screen between the dashboard view and the guess list, depending on whether the
 * dashboard is complete.
 */
final class SoftkeyMenuTask implements Action {

	private by owner;

	@Override
	public final void execute() {
			
		owner.dashboard.refresh();
		// The dashboard layout has a single item and both softkeys reopen this task; the list
		// layout sends the right softkey to GameStateInit.
		if(owner.dashboard.complete) {
			
			by.setItems(owner, new Widget[1]);
			by.getItems(owner)[0] = owner.dashboard;
			by.resetState(owner, 0);
			by.getElements(owner)[6] = new SoftKeyBar("softkey_options.png", "", "softkey_ready.png", new SoftkeyMenuTask(owner, (byte) 0), new SoftkeyMenuTask(owner, (byte) 0));
			by.setCurrent(owner, by.getElements(owner)[6]);
		} else {
			by.setItems(owner, new Widget[2]);
			by.getItems(owner)[0] = by.getElements(owner)[8];
			by.getItems(owner)[1] = owner.guessList;
			by.resetState(owner, 0);
			by.getElements(owner)[6] = new SoftKeyBar("softkey_options.png", "", "softkey_ready.png", new SoftkeyMenuTask(owner, (byte) 0), new GameStateInit(owner));
			by.setCurrent(owner, by.getElements(owner)[6]);
		}
		((ColorOverlay) by.getElements(owner)[9]).visible = owner.dashboard.complete;
		
	}

	private SoftkeyMenuTask(final by owner, byte marker) {

		this.owner = owner;
	}

	SoftkeyMenuTask(by owner) {
		this(owner, (byte) 0);
	}
}
