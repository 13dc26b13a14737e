package unnamed;

/**
 * Opens the main menu screen.
 */
final class ListShowTask implements Action {

	private ei owner;


	@Override
	public final void execute() {
		ei.getController(owner).setScreenByClass(MainMenuScreen.class);
		
	}

	private ListShowTask(final ei owner1, byte marker) {
		
		this.owner = owner1;
	}

	ListShowTask(ei owner1) {
		this(owner1, (byte) 0);
	}
}
