package unnamed;

/**
 * Opens the main menu screen "ec", loading its class once and caching it.
 */
final class ShowTask implements Action {
   private ShowTarget owner;

   @Override
   public final void execute() {
      ShowTarget.getContext(owner).setScreenByClass(ShowTarget.mainMenuClass == null?(ShowTarget.mainMenuClass = ShowTarget.getClass("ec")):ShowTarget.mainMenuClass);
      
   }

   private ShowTask(final ShowTarget owner1, byte marker) {
	  this.owner = owner1;
   }

   ShowTask(ShowTarget owner1) {
      this(owner1, (byte) 0);
   }
}
