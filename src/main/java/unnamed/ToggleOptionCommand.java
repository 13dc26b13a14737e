/*
 * Flips the checked state of every selected row in the player selection list, always skipping row
 * 0.
 */
package unnamed;

final class ToggleOptionCommand
implements Action
{

	private PlayerSelectScreen host;

	public final void execute()
	{
		for (int i = 1; i < host.list.items.size(); i++)
		{
			MenuItem item;
			if ((item = (MenuItem)host.list.items.elementAt(i)).selected)
			{
				item.checked = !item.checked;
			}
		}
	}

	private ToggleOptionCommand(PlayerSelectScreen screen, byte byte0)
	{
		host = screen;
	}

	ToggleOptionCommand(PlayerSelectScreen screen)
	{
		this(screen, (byte) 0);
	}
}
