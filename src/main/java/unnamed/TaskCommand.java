package unnamed;

final class TaskCommand implements Action {
    private PlayerInfoScreen screen;

    TaskCommand(final PlayerInfoScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The screen's rank is passed to the core as if it were a key code.
        PlayerInfoScreen.getCore(this.screen).handleKey(this.screen.rank);
    }
}
