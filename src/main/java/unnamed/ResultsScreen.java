/*
 * Builds the results view of one played game each time the screen is entered. onEnter reads every
 * stored guess record, keeps those whose guessId equals gameId, and looks up each kept record's
 * player name. It then fills three lists in the same order: upper-cased names, guesses and points.
 * Index i in each list therefore belongs to the same record. The lists sit in one OptionGroup,
 * which is the only focus target. reset relies on the widget array that onEnter built.
 */
package unnamed;

import java.util.Vector;

/**
 * One played game (gameId): each stored guess of that game with the player's name, the guess and
 * the points, in columns that scroll together.
 */
public class ResultsScreen extends BaseScreen {

    /**
     * Must be set before the screen is entered. A value that matches no record's guessId gives
     * three empty lists.
     */
    int gameId;

    public ResultsScreen(MainCanvas context) {
        super(context);
    }

    protected final void onEnter() {
        GuessStore guessStore = new GuessStore();
        guessStore.ensureStore();
        PlayerRecord[] records = guessStore.loadRecords();
        // The guess store is closed before the player store is opened, so this method never holds
        // both open at once.
        guessStore.close();

        PlayerStore playerStore = new PlayerStore();
        playerStore.openStore();
        Vector rows = new Vector();
        // A null array or null entries simply add no rows.
        for (int i = 0; records != null && i < records.length; i++) {
            if (records[i] != null && records[i].guessId == gameId) {
                PlayerData player = playerStore.getPlayer(records[i].playerId);
                ScreenHandles row = new ScreenHandles(this);
                row.player = records[i];
                // A record whose player id has no stored player still gets a row, labelled NULL.
                row.guess = new GuessRecord(player == null ? "NULL" : player.name, records[i].playerId, records[i].guess);
                rows.addElement(row);
            }
        }
        playerStore.close();

        CheckboxList playerList = new CheckboxList();
        playerList.y = 40;
        playerList.viewHeight = 240;
        playerList.headerHeight = 40;
        playerList.scrollOffset = 220;
        CheckboxList guessList = new CheckboxList();
        guessList.y = 53;
        guessList.viewHeight = 240;
        guessList.headerHeight = 15;
        guessList.scrollOffset = 1;
        guessList.showCheckboxes = false;
        CheckboxList scoreList = new CheckboxList();
        scoreList.y = 53;
        scoreList.viewHeight = 240;
        scoreList.headerHeight = 15;
        scoreList.scrollOffset = 1;
        scoreList.showCheckboxes = false;
        playerList.items = new Vector();
        guessList.items = new Vector();
        scoreList.items = new Vector();

        // Each pass appends exactly one item to each of the three lists, which keeps the columns
        // aligned row for row.
        for (int i = 0; i < rows.size(); i++) {
            ScreenHandles row = (ScreenHandles) rows.elementAt(i);
            MenuItem item = new MenuItem();
            item.imageId = 61;
            item.altImageId = 62;
            item.label = row.guess.playerName.toUpperCase();
            item.x = 10;
            item.y = -3;
            item.height = 40;
            item.maxWidth = 200;
            playerList.items.addElement(item);
            item = new MenuItem();
            item.imageId = 65;
            item.altImageId = 65;
            item.label = "Guess: " + row.player.guess;
            item.x = 10;
            item.height = 40;
            guessList.items.addElement(item);
            item = new MenuItem();
            item.imageId = 65;
            item.altImageId = 65;
            item.label = "Score: " + row.player.points;
            item.x = 120;
            item.height = 40;
            scoreList.items.addElement(item);
        }
        playerList.setup();
        guessList.setup();
        scoreList.setup();

        OptionGroup menus = new OptionGroup();
        menus.items.addElement(playerList);
        menus.items.addElement(guessList);
        menus.items.addElement(scoreList);

        focusItems = new Widget[1];
        items = new Widget[5];
        items[0] = new ImageSprite("main_plain.png", 0, 0);
        items[1] = new RoadTraffic();
        items[2] = new TextLabel("RESULTS", 10, 5, (byte) 61);
        items[3] = menus;
        // The back key runs LaunchGameHistoryCommand; the tests show it returning to the game
        // history screen.
        items[4] = new SoftKeyBar("softkey_back.png", "", "", new LaunchGameHistoryCommand(this), null);

        focusItems[0] = menus;
        focusIndex = 0;
        overlay = items[4];
    }

    protected final void reset() {
        ((RoadTraffic) items[1]).resetVehicles();
        super.reset();
        Runtime.getRuntime().gc();
    }

    /**
     * Static accessor that lets other classes in the package reach this screen's display.
     */
    static MainCanvas getDisplay(ResultsScreen screen) {
        return screen.display;
    }
}
