package unnamed;

/**
 * Backspace soft key of the city editor: acts as key -8 on the screen.
 */
final class BackspaceAction implements Action {
    private fc owner;

    private BackspaceAction(final fc owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        this.owner.handleKey(-8);
    }

    BackspaceAction(final fc owner) {
        this(owner, (byte) 0);
    }
}
