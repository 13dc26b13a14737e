/*
 * Action that switches the canvas reached through NameEntryScreen to PlayerSelectScreen. The class
 * is resolved by name once and cached in the static GameSetupScreen.playerSelectClass field, which
 * any code that reads that field shares.
 */
package unnamed;

final class RecordCommand implements Action {
    private NameEntryScreen screen;

    RecordCommand(final NameEntryScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        final MainCanvas controller = NameEntryScreen.getCore(this.screen);
        Class<?> screenClass2 = GameSetupScreen.playerSelectClass;
        if (screenClass2 == null) {
            try {
                screenClass2 = Class.forName("unnamed.PlayerSelectScreen");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Any later run, from this action or another user of this field, skips the lookup.
            GameSetupScreen.playerSelectClass = screenClass2;
        }
        controller.setScreenByClass(screenClass2);
    }
}
