package unnamed;

final class PlayerCommand implements Action {
    private MainMenuScreen screen;

    PlayerCommand(final MainMenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        final MainCanvas controller = MainMenuScreen.getController(this.screen);
        Class<?> helpScreenClass = MainMenuScreen.helpScreenClass;
        // The class is cached statically after the first lookup.
        if (helpScreenClass == null) {
            try {
                helpScreenClass = Class.forName("bd");
            }
            catch (ClassNotFoundException ex) {
                // A missing class is rethrown as an error, so the screen switch never happens with
                // a null class.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            MainMenuScreen.helpScreenClass = helpScreenClass;
        }
        controller.setScreenByClass(helpScreenClass);
    }
}
