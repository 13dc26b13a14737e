package unnamed;

/**
 * Back soft key of a main-menu child screen: returns to the main menu.
 */
final class BackAction implements Action {
    private BaseScreen owner;

    /**
     * The marker byte is ignored; it only keeps this constructor apart from the package one.
     */
    private BackAction(final BaseScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        this.owner.display.setScreenByClass(MainMenuScreen.class);
    }

    BackAction(final BaseScreen owner) {
        this(owner, (byte) 0);
    }
}
