package unnamed;

/**
 * "PLAYED GAMES" entry: opens the game history screen.
 */
final class ShowGameHistoryAction implements Action {
    private MainMenuScreen screen;

    ShowGameHistoryAction(final MainMenuScreen screen) {
        this.screen = screen;
    }

    /**
     * Uses the class literal, so no cached lookup by name is needed.
     */
    public final void execute() {
        MainMenuScreen.getController(this.screen).setScreenByClass(GameHistoryScreen.class);
    }
}
