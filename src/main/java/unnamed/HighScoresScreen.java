/*
 * Reads every stored player on entry, drops null rows and rows with id 0, and ranks the rest by
 * gtaValue from high to low. It then builds two CheckboxList columns, one of names and one of
 * scores, and puts them in an OptionGroup so a key moves both together. The screen also shows a
 * background, road traffic, a title and a soft key bar, and that bar is set as the overlay. The
 * group is the only focusable item. reset clears the traffic's vehicles before the base reset,
 * then requests garbage collection.
 */
package unnamed;

import java.util.Vector;

/**
 * Stored players ranked by total score, in a name column and a score column that scroll together.
 */
public class HighScoresScreen extends BaseScreen {

    public HighScoresScreen(MainCanvas context) {
        super(context);
    }

    protected final void onEnter() {
        PlayerStore playerStore = new PlayerStore();
        playerStore.openStore();
        PlayerData[] stored = playerStore.listPlayers();
        // The store is closed as soon as the rows are read; a null result is handled by the loop
        // below as an empty list.
        playerStore.close();

        // Null entries and id 0 are left out, as in the player list.
        Vector players = new Vector();
        for (int i = 0; stored != null && i < stored.length; i++) {
            if (stored[i] != null && stored[i].id != 0) {
                players.addElement(stored[i]);
            }
        }
        PlayerData[] ranked = new PlayerData[players.size()];
        players.copyInto(ranked);

        // Sort players by score (descending)
        for (int i = 0; i < ranked.length; i++) {
            // Each pass swaps any neighbours whose later score is higher, and n passes are enough
            // for n players. For example, scores 5, 9, 7 become 9, 7, 5 in the first pass. Equal
            // scores are never swapped, so ties keep the store's order.
            for (int j = 1; j < ranked.length; j++) {
                if (ranked[j].gtaValue > ranked[j - 1].gtaValue) {
                    PlayerData temp = ranked[j];
                    ranked[j] = ranked[j - 1];
                    ranked[j - 1] = temp;
                }
            }
        }

        CheckboxList playerList = new CheckboxList();
        playerList.y = 40;
        playerList.viewHeight = 240;
        playerList.headerHeight = 40;
        playerList.scrollOffset = 220;
        Vector menuItems = new Vector();
        for (int i = 0; i < ranked.length; i++) {
            MenuItem item = new MenuItem();
            item.imageId = 61;
            item.altImageId = 62;
            // A player with no name is listed as NULL; every other name is shown upper-cased.
            item.label = ranked[i].name == null ? "NULL" : ranked[i].name.toUpperCase();
            item.x = 10;
            item.y = -3;
            item.height = 40;
            item.maxWidth = 200;
            menuItems.addElement(item);
        }
        playerList.items = menuItems;
        playerList.setup();

        CheckboxList scoreList = new CheckboxList();
        scoreList.y = 53;
        scoreList.viewHeight = 240;
        scoreList.headerHeight = 15;
        scoreList.scrollOffset = 1;
        menuItems = new Vector();
        // Rows are built in the same ranked order as the name column, so row i of each column
        // belongs to the same player.
        for (int i = 0; i < ranked.length; i++) {
            MenuItem item = new MenuItem();
            item.imageId = 65;
            item.altImageId = 65;
            item.label = "Score: " + ranked[i].gtaValue;
            item.x = 10;
            item.height = 40;
            menuItems.addElement(item);
        }
        scoreList.showCheckboxes = false;
        scoreList.items = menuItems;
        scoreList.setup();

        OptionGroup menus = new OptionGroup();
        menus.items.addElement(playerList);
        menus.items.addElement(scoreList);

        focusItems = new Widget[1];
        items = new Widget[5];
        items[0] = new ImageSprite("main_plain.png", 0, 0);
        items[1] = new RoadTraffic();
        items[2] = new TextLabel("HIGHSCORE", 10, 5, (byte) 61);
        items[3] = menus;
        items[4] = new SoftKeyBar("softkey_back.png", "", "", new ScreenSwitchAction(this), null);

        // Because the group passes each key to both columns, the name cursor and the score cursor
        // stay on the same row.
        focusItems[0] = menus;
        focusIndex = 0;
        overlay = items[4];
    }

    protected final void reset() {
        ((RoadTraffic) items[1]).resetVehicles();
        super.reset();
        Runtime.getRuntime().gc();
    }

    static MainCanvas getCore(HighScoresScreen screen) {
        return screen.display;
    }
}
