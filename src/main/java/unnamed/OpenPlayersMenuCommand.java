/*
 * Switches from the result screen to the game setup screen. It uses MainMenuScreen's shared cached
 * Class, filling the cache on first use.
 */
package unnamed;

final class OpenPlayersMenuCommand
implements Action
{

	private ResultScreen host;

	public final void execute()
	{
		// The display is reached through ResultScreen's static accessor because host is private to
		// this class.
		MainCanvas d = ResultScreen.getContext(host);
		Class cls = MainMenuScreen.setupScreenClass;
		if (cls == null)
		{
			try
			{
				cls = Class.forName("unnamed.GameSetupScreen");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			MainMenuScreen.setupScreenClass = cls;
		}
		d.setScreenByClass(cls);
	}

	private OpenPlayersMenuCommand(ResultScreen screen, byte byte0)
	{
		host = screen;
	}

	OpenPlayersMenuCommand(ResultScreen screen)
	{
		this(screen, (byte) 0);
	}
}
