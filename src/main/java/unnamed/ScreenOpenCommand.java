/*
 * Opens the high score screen from the main menu. It resolves HighScoresScreen by name once and
 * caches it in MainMenuScreen.highScoresClass.
 */
package unnamed;

final class ScreenOpenCommand
implements Action
{

	private MainMenuScreen host;

	public final void execute()
	{
		MainCanvas d = MainMenuScreen.getController(host);
		Class cls = MainMenuScreen.highScoresClass;
		if (cls == null)
		{
			try
			{
				cls = MainMenuScreen.highScoresClass = Class.forName("unnamed.HighScoresScreen");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		d.setScreenByClass(cls);
	}

	private ScreenOpenCommand(MainMenuScreen screen, byte byte0)
	{
		host = screen;
	}

	ScreenOpenCommand(MainMenuScreen screen)
	{
		this(screen, (byte) 0);
	}
}
