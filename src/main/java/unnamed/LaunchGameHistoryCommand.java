package unnamed;

final class LaunchGameHistoryCommand
implements Action
{

	private ResultsScreen host;

	public final void execute()
	{
		MainCanvas d = ResultsScreen.getDisplay(host);
		Class cls = MainMenuScreen.screenClassD;
		if (cls == null)
		{
			try
			{
				cls = MainMenuScreen.screenClassD = Class.forName("unnamed.GameHistoryScreen");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		d.setScreenByClass(cls);
	}

	private LaunchGameHistoryCommand(ResultsScreen screen, byte byte0)
	{
		host = screen;
	}

	LaunchGameHistoryCommand(ResultsScreen screen)
	{
		this(screen, (byte) 0);
	}
}
