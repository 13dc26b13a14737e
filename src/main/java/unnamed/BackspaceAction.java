package unnamed;

/**
 * Backspace soft key of the city editor: acts as key -8 on the screen.
 */
final class BackspaceAction implements Action {
    private CityEditScreen owner;

    private BackspaceAction(final CityEditScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        // Sent through handleKey so it takes the same path as a pressed key.
        this.owner.handleKey(-8);
    }

    BackspaceAction(final CityEditScreen owner) {
        this(owner, (byte) 0);
    }
}
