/*
 * Soft-key action for CitySelectScreen that, unless the cursor is at position 2, refreshes the
 * dashboard and rebuilds the screen around it. It shows the dashboard once it is complete and the
 * settings menu otherwise, installs a new soft key bar at slot 3 and focuses it, and shows the
 * overlay at slot 4 only when the dashboard is complete.
 */
package unnamed;

final class SoftkeyRefresher implements Action {
    private CitySelectScreen screen;

    SoftkeyRefresher(final CitySelectScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (CitySelectScreen.getCursor(this.screen) != 2) {
            this.screen.dashboard.refresh();
            if (this.screen.dashboard.complete) {
                CitySelectScreen.getFixedComponents(this.screen)[0] = this.screen.dashboard;
                // When the dashboard is complete, both soft-key actions are new refreshers;
                // otherwise the second runs SaveAction.
                CitySelectScreen.getComponents(this.screen)[3] = new SoftKeyBar("softkey_options.png", "softkey_select.png", "softkey_ok.png", new SoftkeyRefresher(this.screen), new SoftkeyRefresher(this.screen));
                CitySelectScreen.setFocus(this.screen, CitySelectScreen.getComponents(this.screen)[3]);
            }
            else {
                CitySelectScreen.getFixedComponents(this.screen)[0] = this.screen.settings;
                CitySelectScreen.getComponents(this.screen)[3] = new SoftKeyBar("softkey_options.png", "softkey_select.png", "softkey_ok.png", new SoftkeyRefresher(this.screen), new SaveAction(this.screen));
                CitySelectScreen.setFocus(this.screen, CitySelectScreen.getComponents(this.screen)[3]);
            }
            ((ColorOverlay)CitySelectScreen.getComponents(this.screen)[4]).visible = this.screen.dashboard.complete;
        }
    }
}
