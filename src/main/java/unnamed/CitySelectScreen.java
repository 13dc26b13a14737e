/*
 * Builds the city selection screen when it is entered: a checkbox list of stored cities, an
 * options dashboard menu, a soft key bar and a delete confirmation dialog, all placed into the
 * inherited items and focusItems arrays. buildCityList reads the cities from a LocationStore and
 * fills the shared settings list. It records the ids in cityIds in list order and pre-checks the
 * row that matches the pending game's from record. The static accessors give other classes in the
 * package access to this screen's protected fields, including a way to replace its overlay.
 */
package unnamed;

import java.util.Vector;

public class CitySelectScreen extends BaseScreen
{
    /**
     * CheckboxList with "NEW CITY" at row 0 and then one row per stored city. It survives across
     * calls, so buildCityList refills the same object.
     */
    CheckboxList settings;
    DashboardItem dashboard;
    /**
     * cityIds[k] belongs to list row k+1, because row 0 is NEW CITY. Slots past the number of
     * valid records stay 0.
     */
    int[] cityIds;
    static Class cityClass;
    static Class screenClass3;
    
    public CitySelectScreen(final MainCanvas mainCanvas) {
        super(mainCanvas);
    }
    
    protected final void onEnter() {
        // Seven slots: background, traffic, city list, soft key bar, overlay, dashboard and
        // confirm dialog. The only focusable widget is the city list.
        this.focusItems = new Widget[1];
        this.items = new Widget[7];
        this.items[0] = new ImageSprite("Background.png", 0, 0);
        this.items[1] = new RoadTraffic();
        // Must run before items[2] is assigned, because on first entry this call is what creates
        // settings; otherwise items[2] would be null.
        this.buildCityList();
        this.dashboard = new DashboardItem();
        this.items[2] = this.settings;
        this.items[3] = new SoftKeyBar("softkey_options.png", "softkey_select.png", "softkey_ok.png", new SoftkeyRefresher(this), new SaveAction(this));
        this.items[4] = new ColorOverlay();
        this.items[5] = this.dashboard;
        this.items[6] = new GameFlags(15, 50);
        // The same object is already stored in items[5], so the settings below apply to the widget
        // the screen holds.
        final DashboardItem dashboard = this.dashboard;
        dashboard.viewWidth = 136;
        dashboard.viewHeight = 100;
        dashboard.x = 0;
        dashboard.y = 0;
        dashboard.headerHeight = 24;
        dashboard.scrollOffset = 115;
        dashboard.cursorOffset = 5;
        dashboard.topImageName = "dashboard_top.png";
        dashboard.mainImageName = "dashboard_mid.png";
        dashboard.bottomImageName = "dashboard_bottom.png";
        dashboard.caption = "dashboard_arrow.png";
        dashboard.captionX = 100;
        dashboard.captionY = 4;
        dashboard.itemMode = 0;
        dashboard.layoutMode = 0;
        // The four menu entries share the same geometry and image ids; only the first starts
        // selected.
        final Vector components = new Vector();
        final MenuItem menuItem = new MenuItem();
        menuItem.label = "New City";
        menuItem.selected = true;
        menuItem.action = new OpenConfigAction(this);
        menuItem.height = 24;
        menuItem.x = 10;
        menuItem.y = 5;
        menuItem.imageId = 66;
        menuItem.altImageId = 66;
        menuItem.paddingX = 5;
        menuItem.paddingY = 4;
        components.addElement(menuItem);
        final MenuItem menuItem2 = new MenuItem();
        menuItem2.label = "Delete City";
        // The Delete City entry and key code -8 in handleKey both run DeleteCityCommand.
        menuItem2.action = new DeleteCityCommand(this);
        menuItem2.height = 24;
        menuItem2.x = 10;
        menuItem2.y = 5;
        menuItem2.imageId = 66;
        menuItem2.altImageId = 66;
        menuItem2.paddingX = 5;
        menuItem2.paddingY = 4;
        components.addElement(menuItem2);
        final MenuItem menuItem3 = new MenuItem();
        menuItem3.label = "Back";
        menuItem3.action = new SaveAction(this);
        menuItem3.height = 24;
        menuItem3.x = 10;
        menuItem3.y = 5;
        menuItem3.imageId = 66;
        menuItem3.altImageId = 66;
        menuItem3.paddingX = 5;
        menuItem3.paddingY = 4;
        components.addElement(menuItem3);
        final MenuItem menuItem4 = new MenuItem();
        menuItem4.label = "Cancel";
        menuItem4.action = new SoftkeyRefresher(this);
        menuItem4.height = 24;
        menuItem4.x = 10;
        menuItem4.y = 5;
        menuItem4.imageId = 66;
        menuItem4.altImageId = 66;
        menuItem4.paddingX = 5;
        menuItem4.paddingY = 4;
        components.addElement(menuItem4);
        dashboard.items = components;
        dashboard.setup();
        // items[6] was created as GameFlags above, so this cast holds. The dialog gets its own
        // item and focus arrays.
        final GameFlags gameFlags = (GameFlags)this.items[6];
        gameFlags.focusItems = new Widget[2];
        gameFlags.items = new Widget[6];
        gameFlags.items[0] = new TextLabel("Are you sure you want to", 30, 130, (byte)65);
        gameFlags.items[1] = new TextLabel("delete city", 30, 145, (byte)65);
        gameFlags.items[2] = new TextLabel("CONFIRM", 30, 60, (byte)64);
        gameFlags.items[3] = new TextLabel("DELETE", 110, 80, (byte)64);
        gameFlags.items[4] = new ButtonWithIcon("NO", 60, 220, new DeleteStartCityNoAction(this));
        gameFlags.items[5] = new ButtonWithIcon("YES", 130, 220, new ClearSelectionTask(this));
        gameFlags.focusItems[0] = gameFlags.items[4];
        gameFlags.focusItems[1] = gameFlags.items[5];
        // Focus index 0 is the NO button, so the dialog opens with NO focused.
        gameFlags.setFocusIndex(0);
        this.focusItems[0] = this.settings;
        this.focusIndex = 0;
        // The soft key bar starts as the overlay; setFocus lets other classes replace it.
        this.overlay = this.items[3];
    }
    
    /**
     * Can be called again to refresh the list; the existing CheckboxList is reused and its items are
     * replaced.
     */
    public final void buildCityList() {
        // Keeping one object matters because items[2] and focusItems[0] point to it after the
        // first onEnter.
        if (this.settings == null) {
            this.settings = new CheckboxList();
        }
        settings.x = 0;
        settings.y = 70;
        settings.viewWidth = 220;
        settings.viewHeight = 210;
        settings.headerHeight = 35;
        settings.scrollOffset = 200;
        // The scroll position goes back to the top on every rebuild.
        settings.scrollY = 0;
        settings.scrollX = 0;
        settings.setupItems = 200;
        settings.itemY = 0;
        settings.checkedImageName = "checkbox_check.png";
        settings.uncheckedImageName = "checkbox_empty.png";
        settings.itemMode = 1;
        final Vector menuItems = new Vector();
        final MenuItem menuItem = new MenuItem();
        menuItem.imageId = 61;
        menuItem.altImageId = 62;
        menuItem.label = "NEW CITY";
        menuItem.x = 10;
        menuItem.height = 35;
        menuItem.action = new OpenConfigAction(this);
        menuItem.selected = true;
        menuItems.addElement(menuItem);
        final LocationStore locationStore;
        (locationStore = new LocationStore()).initialize();
        final CityRecord[] listLocations;
        // A null result skips the loop, leaving only NEW CITY and keeping cityIds from any earlier
        // call.
        if ((listLocations = locationStore.listLocations()) != null) {
            final int[] cityIds = new int[listLocations.length];
            this.cityIds = cityIds;
            int n = 0;
            for (int i = 0; i < listLocations.length; ++i) {
                // Null records and records with id 0 get no row and no cityIds slot, which keeps
                // row k+1 paired with cityIds[k]. For example, records with ids 4, 0, 9 give rows
                // NEW CITY, city 4, city 9 and cityIds {4, 9, 0}.
                if (listLocations[i] != null && listLocations[i].id != 0) {
                    final MenuItem menuItem2 = new MenuItem();
                    menuItem2.imageId = 61;
                    menuItem2.altImageId = 62;
                    if (listLocations[i].name != null) {
                        menuItem2.label = listLocations[i].name.toUpperCase();
                    }
                    else {
                        menuItem2.label = "NULL";
                    }
                    cityIds[n++] = listLocations[i].id;
                    menuItem2.x = 10;
                    menuItem2.height = 35;
                    menuItem2.maxWidth = 180;
                    menuItem2.action = new ToggleSelectionCommand(this);
                    // The row whose id equals the pending game's from record is pre-checked; when
                    // from is null, no row is checked.
                    if (this.display.pendingGame.from != null && listLocations[i].id == this.display.pendingGame.from.id) {
                        menuItem2.checked = true;
                    }
                    menuItems.addElement(menuItem2);
                }
            }
        }
        // The store is closed after reading, also when listLocations returned null.
        locationStore.close();
        settings.showCheckboxes = true;
        settings.items = menuItems;
        settings.setup();
        ((MenuItem)settings.items.elementAt(0)).itemMode = 0;
    }
    
    protected final void handleKey(final int n) {
        // Key -8 runs the same two actions as the Cancel and Delete City entries, in that order.
        // The base class then handles the key as usual.
        if (n == -8) {
            new SoftkeyRefresher(this).execute();
            new DeleteCityCommand(this).execute();
        }
        super.handleKey(n);
    }
    
    protected final void reset() {
        ((RoadTraffic)this.items[1]).resetVehicles();
        super.reset();
        this.dashboard = null;
        Runtime.getRuntime().gc();
    }
    
    /**
     * Static accessors that give other classes in the package access to this screen's protected
     * fields.
     */
    static MainCanvas getDisplay(final CitySelectScreen citySelectScreen) {
        return citySelectScreen.display;
    }
    
    static Widget[] getComponents(final CitySelectScreen citySelectScreen) {
        return citySelectScreen.items;
    }
    
    static Widget[] getFixedComponents(final CitySelectScreen citySelectScreen) {
        return citySelectScreen.focusItems;
    }
    
    static int getCursor(final CitySelectScreen citySelectScreen) {
        return citySelectScreen.focusIndex;
    }
    
    /**
     * Replaces the overlay widget that onEnter set to the soft key bar.
     */
    static void setFocus(final CitySelectScreen citySelectScreen, final Widget widget) {
        citySelectScreen.overlay = widget;
    }
}
