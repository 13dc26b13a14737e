package unnamed;

final class ConfirmNoAction
implements Action
{

	private du host;

	/**
	 * Puts the dashboard back in the top slot and closes the dialog at component index 6.
	 */
	public final void run()
	{
		du.getTopItems(host)[0] = host.dashboard;
		((ConfirmDialog)du.getItems(host)[6]).open = false;
	}

	private ConfirmNoAction(du screen, byte byte0)
	{
		host = screen;
	}

	ConfirmNoAction(du screen)
	{
		this(screen, (byte) 0);
	}
}
