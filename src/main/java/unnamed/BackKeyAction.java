/*
 * Action that passes key code -8 to the owning NameEntryScreen's handleKey, so a soft key or
 * button gets the same handling as that key press.
 */
package unnamed;

final class BackKeyAction implements Action {
    private NameEntryScreen owner;

    private BackKeyAction(final NameEntryScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        this.owner.handleKey(-8);
    }

    BackKeyAction(final NameEntryScreen owner) {
        this(owner, (byte) 0);
    }
}
