package unnamed;

final class OpenConfigAction implements Action {

    private CitySelectScreen owner;

    OpenConfigAction(CitySelectScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // hand the index of the stored screen to the config screen, then show it
        ((CityEditScreen) CitySelectScreen.getDisplay(owner)
                .screens[CitySelectScreen.getDisplay(owner)
                .findScreenIndex(CityEditScreen.class)])
                .cityIndex = CitySelectScreen.getDisplay(owner).findScreenIndex(owner.screenClass);
        CitySelectScreen.getDisplay(owner).setScreenByClass(CityEditScreen.class);
    }
}
