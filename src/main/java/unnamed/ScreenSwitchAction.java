package unnamed;

final class ScreenSwitchAction implements Action {
	
	private HighScoresScreen owner;
	
	private ScreenSwitchAction(HighScoresScreen owner, byte unused) {
		this.owner = owner;
	}
	
	/**
	 * Looks up the target class once and caches it in HighScoresScreen.entryClass, then switches
	 * to the screen of that class.
	 */
	public final void apply() {
		MainCanvas core = HighScoresScreen.getCore(owner);
		Class target = HighScoresScreen.entryClass;
		if (target == null) {
			try {
				// If this lookup fails, the checked exception is rethrown as NoClassDefFoundError.
				target = Class.forName("ec");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			HighScoresScreen.entryClass = target;
		}
		core.setScreenByClass(target);
	}

        ScreenSwitchAction(HighScoresScreen owner) {
                this(owner, (byte) 0);
        }

}
