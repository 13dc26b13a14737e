/*
 * Cancels a pending confirmation on the player selection screen. It puts the dashboard back into
 * the first top-item slot and hides the confirmation panel held at item 6.
 */
package unnamed;

final class ConfirmNoAction
implements Action
{

	private PlayerSelectScreen host;

	public final void execute()
	{
		PlayerSelectScreen.getTopItems(host)[0] = host.dashboard;
		((GameFlags)PlayerSelectScreen.getItems(host)[6]).visible = false;
	}

	private ConfirmNoAction(PlayerSelectScreen screen, byte byte0)
	{
		host = screen;
	}

	ConfirmNoAction(PlayerSelectScreen screen)
	{
		this(screen, (byte) 0);
	}
}
