package unnamed;

/**
 * Ready soft key of the guess list: back to the game setup screen.
 */
final class GuessesReadyAction
implements Action
{

	private ResultScreen host;

	public final void execute()
	{
		// Looks the screen up by class rather than keeping a reference to it.
		ResultScreen.getContext(host).setScreenByClass(GameSetupScreen.class);
	}

	private GuessesReadyAction(ResultScreen screen, byte byte0)
	{
		host = screen;
	}

	GuessesReadyAction(ResultScreen screen)
	{
		this(screen, (byte) 0);
	}
}
