package unnamed;

/**
 * NO button of the delete city dialog: puts the dashboard back in focus and hides the dialog.
 */
final class DeleteEndCityNoAction implements Action {

    private CityMenuState owner;

    DeleteEndCityNoAction(CityMenuState owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Same two steps as the YES path, without deleting anything or rebuilding the dashboard.
        CityMenuState.getSoftkeys(owner)[0] = owner.dashboardPanel;
        ((GameFlags) CityMenuState.getComponents(owner)[6]).visible = false;
    }
}
