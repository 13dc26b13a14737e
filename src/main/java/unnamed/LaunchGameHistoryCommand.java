package unnamed;

final class LaunchGameHistoryCommand
implements Action
{

	private ResultsScreen host;

	public final void run()
	{
		AppContext d = ResultsScreen.getDisplay(host);
		Class cls = ResultsScreen.screenClass4;
		if (cls == null)
		{
			try
			{
				cls = ResultsScreen.screenClass4 = Class.forName("dv");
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
