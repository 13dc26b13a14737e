/*
 * Flips the check mark of the selected row in the owner's cityMenu and clears the check on every
 * other row. It runs SelectionSaveAction only when the selected row ends up checked.
 */
package unnamed;

final class ToggleCitySelectAction implements Action {
    private CityMenuState owner;

    private ToggleCitySelectAction(final CityMenuState owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        int n = -1;
        // Starts at 1, so row 0 is never toggled or cleared. Selecting a checked row unchecks it
        // and nothing is saved. Selecting an unchecked row checks it, sets n to its index and
        // triggers the save.
        int n2 = 1;
        while (n2 < this.owner.cityMenu.items.size()) {
            final MenuItem menuItem;
            if ((menuItem = (MenuItem)this.owner.cityMenu.items.elementAt(n2)).selected) {
                menuItem.checked = !menuItem.checked;
                if (menuItem.checked) {
                    n = n2;
                }
            }
            else {
                menuItem.checked = false;
            }
            ++n2;
        }
        if (n != -1) {
            new SelectionSaveAction(this.owner).execute();
        }
    }

    ToggleCitySelectAction(final CityMenuState owner) {
        this(owner, (byte) 0);
    }
}
