package unnamed;

/** Command that flips the toggleable menu items of a screen.
 */
final class ToggleSelectionCommand implements Action {
    private CitySelectScreen screen;

    /**
     * @param screen the screen that contains the menu
     */
    ToggleSelectionCommand(final CitySelectScreen screen) {
        this.screen = screen;
    }

    /** Flips every toggleable item after the first, clears the others, and runs
     * the save action when at least one item ends up checked.
     */
    public final void execute() {
        int selected = -1;
        // Index 0 is skipped and left unchanged.
        for (int i = 1; i < this.screen.settings.items.size(); ++i) {
            final MenuItem menuItem;
            if ((menuItem = (MenuItem)this.screen.settings.items.elementAt(i)).selected) {
                menuItem.checked = !menuItem.checked;
                // The last checked index is kept, but only whether any item was checked matters.
                if (menuItem.checked) {
                    selected = i;
                }
            }
            else {
                menuItem.checked = false;
            }
        }
        // Saving happens only when at least one item ends checked.
        if (selected != -1) {
            new SaveAction(this.screen).execute();
        }
    }
}
