/*
 * Resumes a paused game. It shows element 8 and the guess list, hides the overlays at elements 11
 * and 12, adds the pause length to pausedTotal, then lets SoftkeyMenuTask pick the view and soft
 * keys.
 */
package unnamed;

final class RestartTimerTask implements Action {

	private GameScreen owner;

	@Override
	public final void execute() {
		GameScreen.setItems(owner, new Widget[2]);
		GameScreen.getItems(owner)[0] = GameScreen.getElements(owner)[8];
		GameScreen.getItems(owner)[1] = owner.guessList;
		GameScreen.resetState(owner, 0);
		((ColorOverlay) GameScreen.getElements(owner)[11]).visible = false;
		((GameFlags) GameScreen.getElements(owner)[12]).visible = false;
		// pausedAt must hold the pause start. For example, a pausedAt of 10000 with the clock now
		// at 13000 adds 3000 ms.
		GameScreen.getContext(owner).pendingGame.pausedTotal += (System.currentTimeMillis() - GameScreen.getContext(owner).pendingGame.pausedAt);
		new SoftkeyMenuTask(owner).execute();
	}

	private RestartTimerTask(final GameScreen gameSc, byte marker) {
		this.owner = gameSc;
		
	}

	RestartTimerTask(GameScreen gameSc) {
		this(gameSc, (byte) 0);
	}
}
