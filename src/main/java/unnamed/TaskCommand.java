package unnamed;

final class TaskCommand implements Action {
    private PlayerInfoScreen screen;

    TaskCommand(final PlayerInfoScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Returns to the screen that opened the info screen, without saving.
        PlayerInfoScreen.getCore(this.screen).setScreen(this.screen.slot);
    }
}
