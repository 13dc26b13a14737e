/*
 * Starts deleting a city from the city selection screen. It asks for confirmation when a city row
 * is selected; otherwise it only refreshes the softkeys.
 */
package unnamed;

final class DeleteCityCommand
implements Action
{

	private CitySelectScreen host;

	public final void execute()
	{
		boolean shouldConfirm = false;
		// Row 0 is skipped. If several rows are selected, the prompt ends up naming the last one
		// found.
		for (int i = 1; i < host.settings.items.size(); i++)
		{
			MenuItem item = (MenuItem)host.settings.items.elementAt(i);
			if (item.selected)
			{
				((TextLabel)((GameFlags)CitySelectScreen.getComponents(host)[6]).items[1]).text = "delete city " + item.label + " ?";
				shouldConfirm = true;
			}
		}

		if (shouldConfirm)
		{
			// Moves the confirmation panel into the first fixed-component slot and makes it
			// visible.
			CitySelectScreen.getFixedComponents(host)[0] = CitySelectScreen.getComponents(host)[6];
			((GameFlags)CitySelectScreen.getComponents(host)[6]).visible = true;
		}
		else
		{
			(new SoftkeyRefresher(host)).execute();
		}
	}

	private DeleteCityCommand(CitySelectScreen screen, byte byte0)
	{
		host = screen;
	}

	DeleteCityCommand(CitySelectScreen screen)
	{
		this(screen, (byte) 0);
	}
}
