package unnamed;

final class ToggleOptionCommand
implements Action
{

	private du host;

	public final void run()
	{
		// Index 0 is skipped; every other selected item has its checked flag flipped.
		for (int i = 1; i < host.list.items.size(); i++)
		{
			MenuItem item;
			if ((item = (MenuItem)host.list.items.elementAt(i)).selected)
			{
				item.checked = !item.checked;
			}
		}
	}

	private ToggleOptionCommand(du screen, byte byte0)
	{
		host = screen;
	}

	ToggleOptionCommand(du screen)
	{
		this(screen, (byte) 0);
	}
}
