/*
 * Builds and runs the city menu screen. onEnter fills a seven-slot widget array with a background,
 * road traffic, a checkbox list of stored cities, a soft key bar, a colour overlay, a four-entry
 * dashboard panel and a confirmation dialog that DeleteCityAction later shows. buildDashboard
 * reads the stored cities through LocationStore. It lists those with a nonzero id after a leading
 * NEW CITY entry, records their ids in pickedIds and pre-checks the one that matches the pending
 * game's destination. Action objects receive this screen and reach its inherited fields through
 * the static accessors at the end.
 */
package unnamed;

import java.util.Vector;

public class CityMenuState extends BaseScreen {

    CheckboxList cityMenu;
    DashboardItem dashboardPanel;
    /**
     * Ids of the listed cities in list order: pickedIds[k] belongs to list entry k+1, because
     * entry 0 is NEW CITY. The array is sized to the full record count, so slots past the last
     * listed city stay 0.
     */
    int[] pickedIds;

    public CityMenuState(MainCanvas context) {
        super(context);
    }

    /**
     * Rebuilds every widget on each entry; items[6] is the confirmation dialog, which
     * DeleteCityAction reveals by setting its visible flag and moving it into the focus slot.
     */
    protected final void onEnter() {
        focusItems = new Widget[1];
        items = new Widget[7];

        items[0] = new ImageSprite("Background.png", 0, 0);
        items[1] = new RoadTraffic();

        // Must run before items[2] and focusItems[0] take cityMenu, because it creates the list on
        // the first call.
        buildDashboard();
        dashboardPanel = new DashboardItem();

        items[2] = cityMenu;
        items[3] = new SoftKeyBar("softkey_options.png", "softkey_select.png",
                "softkey_ok.png", new OptionsCommand(this),
                new SelectionSaveAction(this));
        items[4] = new ColorOverlay();
        items[5] = dashboardPanel;
        items[6] = new GameFlags(15, 50);

        DashboardItem panel = dashboardPanel;
        CityMenuState screen = this;
        panel.viewWidth = 136;
        panel.viewHeight = 100;
        panel.scrollX = 0;
        panel.scrollY = 0;
        panel.headerHeight = 24;
        panel.scrollOffset = 115;
        panel.cursorOffset = 5;
        panel.topImageName = "dashboard_top.png";
        panel.mainImageName = "dashboard_mid.png";
        panel.bottomImageName = "dashboard_bottom.png";
        panel.caption = "dashboard_arrow.png";
        panel.captionX = 100;
        panel.captionY = 4;
        panel.itemMode = 0;
        panel.layoutMode = 0;
        // New City is preselected; Back and Cancel reuse the SelectionSaveAction and
        // OptionsCommand types that the soft key bar is also given.
        Vector menuItems = new Vector();
        MenuItem menuItem = new MenuItem();

        menuItem.label = "New City";
        menuItem.selected = true;
        menuItem.action = new BindCityTask(screen);
        menuItem.height = 24;
        menuItem.x = 10;
        menuItem.y = 5;
        menuItem.imageId = 66;
        menuItem.altImageId = 66;
        menuItem.paddingX = 5;
        menuItem.paddingY = 4;
        menuItems.addElement(menuItem);
        menuItem = new MenuItem();
        menuItem.label = "Delete City";
        menuItem.action = new DeleteCityAction(screen);
        menuItem.height = 24;
        menuItem.x = 10;
        menuItem.y = 5;
        menuItem.imageId = 66;
        menuItem.altImageId = 66;
        menuItem.paddingX = 5;
        menuItem.paddingY = 4;
        menuItems.addElement(menuItem);
        menuItem = null;
        menuItem = new MenuItem();
        menuItem.label = "Back";
        menuItem.action = new SelectionSaveAction(screen);
        menuItem.height = 24;
        menuItem.x = 10;
        menuItem.y = 5;
        menuItem.imageId = 66;
        menuItem.altImageId = 66;
        menuItem.paddingX = 5;
        menuItem.paddingY = 4;
        menuItems.addElement(menuItem);
        menuItem = null;
        menuItem = new MenuItem();
        menuItem.label = "Cancel";
        menuItem.action = new OptionsCommand(screen);
        menuItem.height = 24;
        menuItem.x = 10;
        menuItem.y = 5;
        menuItem.imageId = 66;
        menuItem.altImageId = 66;
        menuItem.paddingX = 5;
        menuItem.paddingY = 4;
        menuItems.addElement(menuItem);
        panel.items = menuItems;
        panel.setup();

        // items[1] holds placeholder text that DeleteCityAction overwrites with the chosen city's
        // label before the dialog is shown.
        GameFlags dialog = (GameFlags) items[6];
        CityMenuState menu = this;
        dialog.focusItems = new Widget[2];
        dialog.items = new Widget[6];
        dialog.items[0] = new TextLabel("Are you sure you want to", 30, 130,
                (byte) 65);
        dialog.items[1] = new TextLabel("delete city", 30, 145, (byte) 65);
        dialog.items[2] = new TextLabel("CONFIRM", 30, 60, (byte) 64);
        dialog.items[3] = new TextLabel("DELETE", 110, 80, (byte) 64);
        dialog.items[4] = new ButtonWithIcon("NO", 60, 220, new DeleteEndCityNoAction(
                menu));
        dialog.items[5] = new ButtonWithIcon("YES", 130, 220,
                new DeleteEndCityYesAction(menu));
        // Only the NO and YES buttons are focusable inside the dialog, and NO is focused first.
        dialog.focusItems[0] = dialog.items[4];
        dialog.focusItems[1] = dialog.items[5];
        dialog.setFocusIndex(0);
        focusItems[0] = cityMenu;
        focusIndex = 0;
        overlay = items[3];
    }

    /**
     * Reuses an existing cityMenu object rather than replacing it, so references already held in
     * items[2] and focusItems[0] stay valid when the list is rebuilt; only its geometry and
     * entries are reset.
     */
    public final void buildDashboard() {
        CheckboxList list;
        if (cityMenu == null) {
            cityMenu = new CheckboxList();
        }
        list = cityMenu;
        list.x = 0;
        list.y = 70;
        list.viewWidth = 220;
        list.viewHeight = 210;
        list.headerHeight = 35;
        list.scrollOffset = 200;
        list.scrollX = 0;
        list.scrollY = 0;
        list.setupItems = 200;
        list.itemY = 0;

        list.checkedImageName = "checkbox_check.png";

        list.uncheckedImageName = "checkbox_empty.png";
        list.itemMode = 1;

        Vector menuItems = new Vector();
        MenuItem menuItem = new MenuItem();

        menuItem.imageId = 61;
        menuItem.altImageId = 62;
        menuItem.label = "NEW CITY";
        menuItem.x = 10;
        menuItem.height = 35;
        menuItem.action = new BindCityTask(this);
        menuItem.selected = true;
        menuItems.addElement(menuItem);

        // The store is opened, read and closed within this call; if listLocations returns null,
        // only NEW CITY is listed and pickedIds keeps its earlier value.
        LocationStore locationStore = new LocationStore();
        locationStore.initialize();
        CityRecord[] locations = locationStore.listLocations();
        if (locations != null) {
            pickedIds = new int[locations.length];
            int index = 0;
            for (int i = 0; i < locations.length; i++) {
                // Null records and id 0 are skipped, and index counts only listed cities: with
                // three records where the second has id 0, pickedIds becomes the first id, the
                // third id, then 0.
                if (locations[i] != null && locations[i].id != 0) {
                    menuItem = null;
                    menuItem = new MenuItem();
                    menuItem.imageId = 61;
                    menuItem.altImageId = 62;
                    if (locations[i].name != null) {
                        menuItem.label = locations[i].name.toUpperCase();
                    } else {
                        menuItem.label = "NULL";
                    }
                    pickedIds[index] = locations[i].id;
                    index++;
                    menuItem.x = 10;
                    menuItem.height = 35;
                    menuItem.maxWidth = 180;
                    menuItem.action = new ToggleCitySelectAction(this);
                    // With no destination set on the pending game, no city is checked.
                    if (display.pendingGame.to != null) {
                        if (locations[i].id == display.pendingGame.to.id) {
                            menuItem.checked = true;
                        }
                    }
                    menuItems.addElement(menuItem);
                }
            }
        }

        locationStore.close();
        list.showCheckboxes = true;
        list.items = menuItems;
        list.setup();

        ((MenuItem) list.items.elementAt(0)).itemMode = 0;
    }

    /**
     * Key -8 runs OptionsCommand, then DeleteCityAction, which either shows the dialog or, with
     * nothing selected, runs OptionsCommand again; the key always reaches the base handler
     * afterwards.
     */
    protected final void handleKey(int key) {
        if (key == -8) {
            new OptionsCommand(this).execute();
            new DeleteCityAction(this).execute();
        }

        super.handleKey(key);
    }

    /**
     * Assumes onEnter has run, since items[1] is cast to RoadTraffic; the panel reference is
     * dropped before garbage collection is requested.
     */
    protected final void reset() {
        ((RoadTraffic) items[1]).resetVehicles();

        super.reset();

        dashboardPanel = null;
        Runtime.getRuntime().gc();
    }

    /**
     * Package-level accessors let action classes such as DeleteCityAction read and change this
     * screen's inherited fields; setFocused assigns the overlay field.
     */
    static MainCanvas getContext(CityMenuState state) {
        return state.display;
    }

    static Widget[] getComponents(CityMenuState state) {
        return state.items;
    }

    static Widget[] getSoftkeys(CityMenuState state) {
        return state.focusItems;
    }

    static int getFocus(CityMenuState state) {
        return state.focusIndex;
    }

    static void setFocused(CityMenuState state, Widget widget) {
        state.overlay = widget;
    }
}
