/*
 * Action that switches the main canvas to HelpScreen. The class is looked up by name on the first
 * run and cached in the static MainMenuScreen.screenClassE field, so later runs reuse it.
 */
package unnamed;

final class PlayerCommand implements Action {
    private MainMenuScreen screen;

    PlayerCommand(final MainMenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        final MainCanvas controller = MainMenuScreen.getController(this.screen);
        Class<?> helpScreenClass = MainMenuScreen.screenClassE;
        if (helpScreenClass == null) {
            try {
                helpScreenClass = Class.forName("unnamed.HelpScreen");
            }
            catch (ClassNotFoundException ex) {
                // Rethrown as an unchecked error, so execute needs no throws clause.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            MainMenuScreen.screenClassE = helpScreenClass;
        }
        controller.setScreenByClass(helpScreenClass);
    }
}
