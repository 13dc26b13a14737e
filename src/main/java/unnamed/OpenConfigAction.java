package unnamed;

final class OpenConfigAction implements Action {

    private CitySelectScreen owner;

    OpenConfigAction(CitySelectScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // hand the index of the stored screen to the config screen, then show it
        ((fc) CitySelectScreen.getDisplay(owner)
                .screens[CitySelectScreen.getDisplay(owner)
                .findScreenIndex(fc.class)])
                .cityIndex = CitySelectScreen.getDisplay(owner).findScreenIndex(owner.screenClass);
        CitySelectScreen.getDisplay(owner).setScreenByClass(fc.class);
    }
}
