package unnamed;

final class ScreenSwitchAction implements Action {
	
	private HighScoresScreen owner;
	
	private ScreenSwitchAction(HighScoresScreen owner, byte unused) {
		this.owner = owner;
	}
	
	/**
	 * Looks up the target class once and caches it in HelpScreen.helpClass, then switches
	 * to the screen of that class.
	 */
	public final void execute() {
		MainCanvas core = HighScoresScreen.getCore(owner);
		Class target = HelpScreen.helpClass;
		if (target == null) {
			try {
				// If this lookup fails, the checked exception is rethrown as NoClassDefFoundError.
				target = Class.forName("unnamed.MainMenuScreen");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			HelpScreen.helpClass = target;
		}
		core.setScreenByClass(target);
	}

        ScreenSwitchAction(HighScoresScreen owner) {
                this(owner, (byte) 0);
        }

}
