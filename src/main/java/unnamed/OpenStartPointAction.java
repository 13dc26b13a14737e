package unnamed;

/**
 * @see GameSetupScreen
 */
final class OpenStartPointAction implements Action {
    private GameSetupScreen screen;

    /**
     * Creates the {@link Action} that opens the start point list.
     *
     * @param screen the screen this command belongs to
     */
    OpenStartPointAction(final GameSetupScreen screen) {
        this.screen = screen;
    }

    /**
     * Resolves the city selection screen class once and lets the controller
     * switch to it.
     */
    public final void execute() {
        // Controller is fetched before the class lookup so the switch below uses this screen's
        // controller.
        final MainCanvas controller = GameSetupScreen.getController(this.screen);
        Class<?> cityScreenClass = GameSetupScreen.screenClassB;
        // The resolved class is cached in a static field so later executions skip the reflective
        // lookup.
        if (cityScreenClass == null) {
            try {
                // The string must stay the full name of the class in package unnamed; a renamed
                // class fails only when this line runs.
                cityScreenClass = Class.forName("unnamed.CitySelectScreen");
            }
            catch (ClassNotFoundException ex) {
                // A missing class is rethrown as an error rather than handled, so the screen
                // switch cannot silently fail.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // screenClassB is separate from the screenClassC cache used for the end point screen,
            // so the two never overwrite each other.
            GameSetupScreen.screenClassB = cityScreenClass;
        }
        controller.setScreenByClass(cityScreenClass);
    }
}
