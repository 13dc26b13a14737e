/*
 * Builds the game setup menu: a background, road traffic, a six-row checkbox list and a softkey
 * bar. Each row's action opens one setup step. Check marks come from the pending game's progress,
 * and rows that are not yet usable are drawn with images 63/64. clearFlags lets the main menu drop
 * the player select screen's cached list and dashboard. reset stops the traffic animation before
 * running the base reset.
 */
package unnamed;

import java.util.Vector;

public class GameSetupScreen extends BaseScreen
{

	/**
	 * Class objects cached on first use through Class.forName; only playerSelectClass is read in
	 * this class.
	 */
	static Class playerSelectClass;
	static Class screenClassB;
	static Class screenClassC;
	static Class screenClassD;
	static Class screenClassE;
	static Class screenClassL;

	public GameSetupScreen(MainCanvas display)
	{
		super(display);
	}

	/**
	 * Nulls the player select screen's list and dashboard. Any RuntimeException raised during the
	 * lookups is swallowed and the method simply returns, but a NoClassDefFoundError still
	 * propagates.
	 */
	public final void clearFlags()
	{
		try
		{
			BaseScreen screens[] = display.screens;
			Class cls = playerSelectClass;
			if (cls == null)
			{
				try
				{
					cls = playerSelectClass = Class.forName("unnamed.PlayerSelectScreen");
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			((PlayerSelectScreen)screens[display.findScreenIndex(cls)]).list = null;
			// The cache is normally already filled by the first lookup, so this second resolve
			// block usually does nothing.
			cls = playerSelectClass;
			if (cls == null)
			{
				try
				{
					cls = Class.forName("unnamed.PlayerSelectScreen");
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
				playerSelectClass = cls;
			}
			((PlayerSelectScreen)display.screens[display.findScreenIndex(cls)]).dashboard = null;
		}
		catch (RuntimeException ex)
		{
			return;
		}
	}

	protected final void onEnter()
	{
		// The list is the only focusable widget; the four items are the background, traffic, list
		// and softkeys, in drawing order.
		focusItems = new Widget[1];
		items = new Widget[4];

		items[0] = new ImageSprite("Background.png", 0,0);
		items[1] = new RoadTraffic();

		CheckboxList o = new CheckboxList();
		ListLayout menu = o;

		menu.x = 0;
		menu.y = 80;
		menu.viewWidth = 224;
		menu.viewHeight = 244;
		menu.headerHeight = 34;
		// The value 200 is passed to the SelectorFrame by setup, and 34 matches each row's height.
		menu.scrollOffset = 200;
		menu.scrollX = 0;
		menu.scrollY = 0;
		menu.showCheckboxes = false;
		menu.setupItems = 200;
		menu.itemY = 0;
		menu.checkedImageName = "checkbox_check.png";
		menu.uncheckedImageName = "checkbox_empty.png";
		menu.itemMode = 1;

		MenuItem o0 = new MenuItem();
		MenuItem o1 = new MenuItem();
		MenuItem o2 = new MenuItem();
		MenuItem o3 = new MenuItem();
		MenuItem o4 = new MenuItem();
		MenuItem o5 = new MenuItem();

		o0.imageId = 61;
		o0.altImageId = 62;
		o0.label = "ADD PLAYERS";
		o0.x = 10;
		o0.height = 34;
		// The check marks show which setup steps the pending game already has; the layout's
		// showCheckboxes is false here.
		o0.checked = display.pendingGame.hasPlayers();
		o0.action = new OpenPlayerSelectAction(this);
		o0.selected = true;

		o1.imageId = 61;
		o1.altImageId = 62;
		o1.label = "START POINT";
		o1.x = 10;
		o1.height = 34;
		o1.checked = display.pendingGame.hasStartPoint();
		o1.action = new OpenStartPointAction(this);

		o2.imageId = 61;
		o2.altImageId = 62;
		o2.label = "END POINT";
		o2.x = 10;
		o2.height = 34;
		o2.checked = display.pendingGame.hasEndPoint();
		o2.action = new OpenEndPointAction(this);

		// The image ids only change how the row looks; the action is attached whether or not it is
		// enabled.
		if (display.pendingGame.hasPlayers())//enable/disable
		{
			o3.imageId = 61;
			o3.altImageId = 62;
		}
		else
		{
			o3.imageId = 63;
			o3.altImageId = 64;
		}

		o3.label = "GUESSES";
		o3.x = 10;
		o3.height = 34;
		o3.checked = display.pendingGame.hasGuesses();
		o3.action = new OpenGameSetupAction(this);

		// ON THE ROAD is drawn enabled only when the pending game reports isReady.
		if (display.pendingGame.isReady())
		{
			o4.imageId = 61;
			o4.altImageId = 62;
		}
		else
		{
			o4.imageId = 63;
			o4.altImageId = 64;
		}

		o4.label = "ON THE ROAD";
		o4.x = 10;
		o4.height = 34;
		o4.action = new OpenScreenCommand(this);

		o5.imageId = 61;
		o5.altImageId = 62;
		o5.label = "MAIN MENU";
		o5.x = 10;
		o5.height = 34;
		o5.action = new ListShowTask(this);

		Vector v = new Vector();
		v.addElement(o0);
		v.addElement(o1);
		v.addElement(o2);
		v.addElement(o3);
		v.addElement(o4);
		v.addElement(o5);

		menu.items = v;
		// setup copies the layout's itemMode of 1 onto every row, so rows 4 and 5 can only be
		// switched to mode 0 after this call; setting them before setup would be overwritten.
		menu.setup();

		((MenuItem)menu.items.elementAt(4)).itemMode = 0;
		((MenuItem)menu.items.elementAt(5)).itemMode = 0;

		items[2] = o;
		// The back softkey runs the same ListShowTask as the MAIN MENU row.
		items[3] = new SoftKeyBar("softkey_back.png", "softkey_select.png", "", new ListShowTask(this), null);
		focusItems[0] = o;
		focusIndex = 0;

		overlay = items[3];
	}

	/**
	 * Assumes onEnter ran; items[1] must be the RoadTraffic.
	 */
	protected final void reset()
	{
		((RoadTraffic)items[1]).resetVehicles();

		// Vehicle sprites are stopped first, then the base reset runs, and then the VM is asked to
		// collect garbage.
		super.reset();
		Runtime rt = Runtime.getRuntime();
		rt.gc();
	}

	/**
	 * Static accessor that the action classes use to reach this screen's MainCanvas.
	 */
	static MainCanvas getController(GameSetupScreen screen)
	{
		return screen.display;
	}
}
