package unnamed;

final class StartTimerAction implements Action {
    private GameScreen owner;

    private StartTimerAction(final GameScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    /**
     * Shows the overlay and dialog, gives focus to the dialog only, and records the pause time on
     * the pending game.
     */
    public final void execute() {
        GameScreen.setItems(this.owner, new Widget[1]);
        GameScreen.getItems(this.owner)[0] = GameScreen.getElements(this.owner)[12];
        GameScreen.resetState(this.owner, 0);
        ((ColorOverlay)GameScreen.getElements(this.owner)[11]).visible = true;
        ((GameFlags)GameScreen.getElements(this.owner)[12]).visible = true;
        GameScreen.getContext(this.owner).pendingGame.pausedAt = System.currentTimeMillis();
    }

    StartTimerAction(final GameScreen owner) {
        this(owner, (byte) 0);
    }
}
