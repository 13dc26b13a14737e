/*
 * Action bound to a ReadyScreen that switches that screen's canvas to MainMenuScreen by class and
 * changes nothing else.
 */
package unnamed;

/**
 * Opens the main menu screen.
 */
final class ShowTask implements Action {
   private ReadyScreen owner;

   @Override
   public final void execute() {
      ReadyScreen.getCanvas(owner).setScreenByClass(MainMenuScreen.class);
      
   }

   private ShowTask(final ReadyScreen owner1, byte marker) {
	  this.owner = owner1;
   }

   ShowTask(ReadyScreen owner1) {
      this(owner1, (byte) 0);
   }
}
