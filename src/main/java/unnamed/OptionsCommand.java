/*
 * Action that refreshes a CityMenuState's dashboard panel and rebuilds its soft key bar. It does
 * nothing while the owner's focus value is 2.
 */
package unnamed;

final class OptionsCommand implements Action {
   private CityMenuState owner;

   private OptionsCommand(CityMenuState owner, byte marker) {
      this.owner = owner;
   }

   public final void execute() {
      if(CityMenuState.getFocus(this.owner) != 2) {
        owner.dashboardPanel.refresh();
         // A complete dashboard puts the panel in soft key slot 0 and binds this command to both
         // keys. An incomplete one puts the city menu there and binds the right key to
         // SelectionSaveAction instead.
         if(owner.dashboardPanel.complete) {
           CityMenuState.getSoftkeys(this.owner)[0] = owner.dashboardPanel;
            CityMenuState.getComponents(this.owner)[3] = new SoftKeyBar("softkey_options.png", "softkey_select.png", "softkey_ok.png", new OptionsCommand(this.owner, (byte) 0), new OptionsCommand(this.owner, (byte) 0));
           // The new bar replaces component 3 and takes focus; each rebuild loads the bar images
           // again.
           CityMenuState.setFocused(this.owner, CityMenuState.getComponents(this.owner)[3]);
         } else {
           CityMenuState.getSoftkeys(this.owner)[0] = owner.cityMenu;
            CityMenuState.getComponents(this.owner)[3] = new SoftKeyBar("softkey_options.png", "softkey_select.png", "softkey_ok.png", new OptionsCommand(this.owner, (byte) 0), new SelectionSaveAction(this.owner));
           CityMenuState.setFocused(this.owner, CityMenuState.getComponents(this.owner)[3]);
         }

        ((ColorOverlay)CityMenuState.getComponents(this.owner)[4]).visible =owner.dashboardPanel.complete;
      }

   }

   OptionsCommand(CityMenuState owner) {
      this(owner, (byte) 0);
   }
}
