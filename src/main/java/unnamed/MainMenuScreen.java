/*
 * Builds the main menu: a background, road traffic, a six-row list whose actions open the game,
 * high score, settings, history, help and exit flows, and a blank softkey bar. The static Class
 * fields cache screen classes resolved by name; command classes elsewhere read and fill the same
 * fields. Entering this screen also clears the setup screen's cached player selection data. reset
 * stops the traffic before the base reset.
 */
package unnamed;

import java.util.Vector;

public class MainMenuScreen extends BaseScreen
{

	/**
	 * Shared lazy cache of screen classes; OpenPlayersMenuCommand, ScreenOpenCommand and
	 * LaunchGameHistoryCommand also read and write these fields.
	 */
	static Class setupScreenClass;
	static Class highScoresClass;
	static Class screenClassC;
	static Class screenClassD;
	static Class screenClassE;

	public MainMenuScreen(MainCanvas display)
	{
		super(display);
	}

	protected final void onEnter()
	{
		focusItems = new Widget[1];
		items = new Widget[4];

		//Background, RoadTraffic, CheckboxList, softkeys

		items[0] = new ImageSprite("Background.png", 0,0);
    
		CheckboxList ml = new CheckboxList();
		ListLayout menu = ml;

		menu.x = 0;
		menu.y = 80;
		menu.viewWidth = 224;
		menu.viewHeight = 244;

		menu.scrollX = 0;
		menu.scrollY = 0;
		menu.itemMode = 0;
		menu.headerHeight = 34;
		menu.scrollOffset = 200;
		menu.showCheckboxes = false;
		// setup copies these values onto each row as its checkboxX and itemY.
		menu.setupItems = 5;
		menu.itemY = 5;
		menu.checkedImageName = "checkbox_check.png";
		menu.uncheckedImageName = "checkbox_empty.png";

		MenuItem i1 = new MenuItem();
		MenuItem i2 = new MenuItem();
		MenuItem i3 = new MenuItem();
		MenuItem i4 = new MenuItem();
		MenuItem i5 = new MenuItem();
		MenuItem i6 = new MenuItem();

		i1.imageId = 61;
		i1.altImageId = 62;
		i1.label = "START GAME";
		i1.x = 10;
		i1.height = 34;
		i1.selected = true;
		i1.action = new ResetCacheTask(this);

		i2.imageId = 61;
		i2.altImageId = 62;
		i2.label = "HIGHSCORE";
		i2.x = 10;
		i2.height = 34;
		i2.action = new ScreenOpenCommand(this);

		i3.imageId = 61;
		i3.altImageId = 62;
		i3.label = "SETTINGS";
		i3.x = 10;
		i3.height = 34;
		i3.action = new OpenMainScreenAction(this);

		i4.imageId = 61;
		i4.altImageId = 62;
		i4.label = "PLAYED GAMES";
		i4.x = 10;
		i4.height = 34;
		i4.action = new ShowGameHistoryAction(this);
		

		i5.imageId = 61;
		i5.altImageId = 62;
		i5.label = "HELP";
		i5.x = 10;
		i5.height = 34;
		i5.action = new PlayerCommand(this);
		i6.imageId = 61;
		i6.altImageId = 62;
		i6.label = "EXIT";
		i6.x = 10;
		i6.height = 34;
		i6.action = new ExitAction(this);

		Vector itemList = new Vector();

		itemList.addElement(i1);
		itemList.addElement(i2);
		itemList.addElement(i3);
		itemList.addElement(i4);
		itemList.addElement(i5);
		itemList.addElement(i6);

		menu.items = itemList;
		// setup must run after items is assigned; it returns without building anything for a null
		// or empty list.
		menu.setup();

		// reset expects the RoadTraffic to be at index 1.
		items[1] = new RoadTraffic();
		items[2] = ml;
		// All three softkey labels are empty and no actions are attached.
		items[3] = new SoftKeyBar("", "", "", null, null);
		
		focusItems[0] = ml;
		focusIndex = 0;

		overlay = items[3];

		// Clear any cached data in the setup screen
		BaseScreen screens[] = display.screens;
		MainCanvas d = display;
		// The first lookup stores the resolved Class, so later entries skip Class.forName.
		Class cls = setupScreenClass;
		if (cls == null)
		{
			try
			{
				cls = setupScreenClass = Class.forName("unnamed.GameSetupScreen");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		((GameSetupScreen)screens[d.findScreenIndex(cls)]).clearFlags();
	}

	protected final void reset()
	{
		// The null checks let reset run safely even if onEnter never built the items.
		if (items != null)
		{
			if (items[1] != null)
			{
				((RoadTraffic)items[1]).resetVehicles();
			}
		}
		super.reset();
		Runtime rt = Runtime.getRuntime();
		rt.gc();
	}

	/**
	 * Static accessor that the action classes use to reach this screen's MainCanvas.
	 */
	static MainCanvas getController(MainMenuScreen mainMenuScreen)
	{
		return mainMenuScreen.display;
	}

}
