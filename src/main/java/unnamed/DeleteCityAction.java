/*
 * Checks whether any city entry is selected in the city menu. If one is, it fills in the
 * confirmation dialog and shows it; if none is, it runs OptionsCommand.
 */
package unnamed;

final class DeleteCityAction implements Action {

    private CityMenuState owner;

    DeleteCityAction(CityMenuState owner) {
        this.owner = owner;
    }

    public final void execute() {
        boolean deletable = false;
        // Starts at 1 to skip the NEW CITY entry; when several entries are selected, the dialog
        // names the last one.
        for (int i = 1; i < owner.cityMenu.items.size(); i++) {
            MenuItem item = (MenuItem) owner.cityMenu.items.elementAt(i);
            if (item.selected) {
                deletable = true;
                ((TextLabel) ((GameFlags) CityMenuState.
                        getComponents(owner)[6]).items[1]).text = new StringBuffer("delete city ")
                        .append(item.label).append(" ?").toString();
            }
        }

        if (deletable) {
            // Puts the dialog into the screen's single focus slot, then makes it visible.
            CityMenuState.getSoftkeys(owner)[0] = CityMenuState.getComponents(owner)[6];
            ((GameFlags) CityMenuState.getComponents(owner)[6]).visible = true;
        } else {
            new OptionsCommand(owner).execute();
        }
    }

}
