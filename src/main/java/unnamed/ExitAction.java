/*
 * Action that ends the application by calling notifyDestroyed on the MIDlet held by the main menu
 * screen's controller.
 */
package unnamed;

final class ExitAction implements Action {
    private MainMenuScreen owner;

    private ExitAction(final MainMenuScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        MainMenuScreen.getController(this.owner).midlet.notifyDestroyed();
    }

    ExitAction(final MainMenuScreen owner) {
        this(owner, (byte) 0);
    }
}
