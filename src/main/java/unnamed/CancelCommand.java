/*
 * Runs unless focus is on item 2. It refreshes the dashboard; a complete dashboard goes on top
 * with CancelCommand as both soft key actions, otherwise the player list goes on top with
 * BackCommand as the second action. The overlay at items[4] shows only while the dashboard is
 * complete.
 */
package unnamed;

final class CancelCommand implements Action {

	private PlayerSelectScreen owner;

	@Override
	public final void execute() {
		 if(PlayerSelectScreen.getFocusIndex(owner)!=2) {
		      this.owner.dashboard.refresh();
		      if(owner.dashboard.complete) {
		         PlayerSelectScreen.getTopItems(owner)[0] = this.owner.dashboard;
		         // A fresh bar is built and made current each time, so its second action matches
		         // the view now on top.
		         PlayerSelectScreen.getItems(owner)[3] = new SoftKeyBar("softkey_options.png", "softkey_select.png", "softkey_ok.png", new CancelCommand(this.owner, (byte) 0), new CancelCommand(this.owner, (byte) 0));
		         PlayerSelectScreen.setCurrentItem(owner, PlayerSelectScreen.getItems(owner)[3]);
		      } else {
		         PlayerSelectScreen.getTopItems(owner)[0] = this.owner.list;
		         PlayerSelectScreen.getItems(owner)[3] = new SoftKeyBar("softkey_options.png", "softkey_select.png", "softkey_ok.png", new CancelCommand(this.owner, (byte) 0), new BackCommand(this.owner));
		         PlayerSelectScreen.setCurrentItem(owner, PlayerSelectScreen.getItems(owner)[3]);
		      }

		      ((ColorOverlay)PlayerSelectScreen.getItems(owner)[4]).visible = this.owner.dashboard.complete;
		   }
		
	}

	private CancelCommand(final PlayerSelectScreen playerSelectScreen, byte marker) {
		this.owner = playerSelectScreen;
	}

	CancelCommand(PlayerSelectScreen playerSelectScreen) {
		this(playerSelectScreen, (byte) 0);
	}
}
