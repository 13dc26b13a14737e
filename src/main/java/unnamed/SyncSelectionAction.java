/*
 * Scans the owner's guessList for selected rows. For each one, it stores the row's position in
 * PlayerInfoScreen.index and the screen slot of ResultScreen in PlayerInfoScreen.slot, then
 * switches to PlayerInfoScreen.
 */
package unnamed;

final class SyncSelectionAction implements Action {
    private ResultScreen owner;

    private SyncSelectionAction(final ResultScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        int i = 0;
        while (i < this.owner.guessList.items.size()) {
            if (((MenuItem)this.owner.guessList.items.elementAt(i)).selected) {
                final PlayerInfoScreen playerInfoScreen = (PlayerInfoScreen)ResultScreen.getContext(this.owner).screens[ResultScreen.getContext(this.owner).findScreenIndex(PlayerInfoScreen.class)];
                // index is the row's position in guessList.items, counting from 0.
                playerInfoScreen.index = i;
                playerInfoScreen.slot = ResultScreen.getContext(this.owner).findScreenIndex(ResultScreen.class);
                ResultScreen.getContext(this.owner).setScreenByClass(PlayerInfoScreen.class);
            }
            ++i;
        }
    }

    SyncSelectionAction(final ResultScreen owner) {
        this(owner, (byte) 0);
    }
}
