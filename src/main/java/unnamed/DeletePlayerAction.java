/*
 * Applies the same check to the player list: a selected entry past index 0 fills in and shows the
 * confirmation dialog at items[6], and when nothing is selected CancelCommand runs instead.
 */
package unnamed;

final class DeletePlayerAction implements Action {

    private PlayerSelectScreen owner;

    DeletePlayerAction(PlayerSelectScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        boolean deletable = false;
        // Index 0 is never considered, and the label of the last selected entry ends up in the
        // dialog text.
        for (int i = 1; i < owner.list.items.size(); i++) {
            MenuItem item = (MenuItem) owner.list.items.elementAt(i);
            if (item.selected) {
                deletable = true;
                ((TextLabel) ((GameFlags) PlayerSelectScreen
                        .getItems(owner)[6]).items[1]).text = new StringBuffer("delete player ")
                        .append(item.label).append(" ?").toString();
            }
        }

        if (deletable) {
            ((GameFlags) PlayerSelectScreen.getItems(owner)[6]).visible = true;
            PlayerSelectScreen.getTopItems(owner)[0] = PlayerSelectScreen.getItems(owner)[6];
        } else {
            new CancelCommand(owner).execute();
        }
    }
}
