/*
 * The current screen is disposed before the new GameScreen and PlayerInfoScreen are built, and gc
 * runs before play starts.
 */
package unnamed;

/**
 * Replaces the screen table with the two game screens, starts the trip clock and opens GameScreen.
 */
final class ScreenInitTask implements Action {

	private IntroScreen owner;

	@Override
	public final void execute() {
		
		IntroScreen.getCore(owner).screens[IntroScreen.getCore(owner).currentScreen].dispose();
		IntroScreen.getCore(owner).screens = new BaseScreen[2];
		IntroScreen.getCore(owner).screens[0] = new GameScreen(IntroScreen.getCore(owner));
		IntroScreen.getCore(owner).screens[1] = new PlayerInfoScreen(IntroScreen.getCore(owner));
		Runtime.getRuntime().gc();
		// TimeUpdateTask treats a nonzero startTime as a started timer and measures elapsed time
		// from it.
		IntroScreen.getCore(owner).pendingGame.startTime = System.currentTimeMillis();
		IntroScreen.getCore(owner).setScreenByClass(GameScreen.class);
		
	}

	private ScreenInitTask(IntroScreen owner1, byte marker) {
		
		owner = owner1;

	}

	ScreenInitTask(IntroScreen owner1) {
		this(owner1, (byte) 0);
	}
}
