/*
 * Action that leaves the help screen for the main menu. It loads the MainMenuScreen class by name
 * on first use and caches it in HelpScreen.helpClass.
 */
package unnamed;

final class HelpBackAction implements Action {
    private HelpScreen owner;

    private HelpBackAction(final HelpScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        final MainCanvas display = HelpScreen.getDisplay(this.owner);
        Class helpClass;
        // Later runs reuse the cached Class; a failed lookup is rethrown as NoClassDefFoundError.
        if ((helpClass = HelpScreen.helpClass) == null) {
            try {
                helpClass = Class.forName("unnamed.MainMenuScreen");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            HelpScreen.helpClass = helpClass;
        }
        display.setScreenByClass(helpClass);
    }

    HelpBackAction(final HelpScreen owner) {
        this(owner, (byte) 0);
    }
}
