/*
 * Picks the game screen's view after refreshing the dashboard. A complete dashboard becomes the
 * only item, with SoftkeyMenuTask as both actions. Otherwise element 8 and the guess list are
 * shown, with GameStateInit as the second action. The overlay at element 9 shows only while the
 * dashboard is complete.
 */
package unnamed;

final class SoftkeyMenuTask implements Action {

	private GameScreen owner;

	@Override
	public final void execute() {
			
		owner.dashboard.refresh();
		if(owner.dashboard.complete) {
			
			GameScreen.setItems(owner, new Widget[1]);
			GameScreen.getItems(owner)[0] = owner.dashboard;
			GameScreen.resetState(owner, 0);
			// The bar is rebuilt and stored as element 6 each time, so its actions match the view
			// just chosen.
			GameScreen.getElements(owner)[6] = new SoftKeyBar("softkey_options.png", "", "softkey_ready.png", new SoftkeyMenuTask(owner), new SoftkeyMenuTask(owner));
			GameScreen.setOverlay(owner, GameScreen.getElements(owner)[6]);
		} else {
			GameScreen.setItems(owner, new Widget[2]);
			GameScreen.getItems(owner)[0] = GameScreen.getElements(owner)[8];
			GameScreen.getItems(owner)[1] = owner.guessList;
			GameScreen.resetState(owner, 0);
			GameScreen.getElements(owner)[6] = new SoftKeyBar("softkey_options.png", "", "softkey_ready.png", new SoftkeyMenuTask(owner), new GameStateInit(owner));
			GameScreen.setOverlay(owner, GameScreen.getElements(owner)[6]);
		}
		((ColorOverlay) GameScreen.getElements(owner)[9]).visible = owner.dashboard.complete;
		
	}

	private SoftkeyMenuTask(final GameScreen owner, byte marker) {

		this.owner = owner;
	}

	SoftkeyMenuTask(GameScreen owner) {
		this(owner, (byte) 0);
	}
}
