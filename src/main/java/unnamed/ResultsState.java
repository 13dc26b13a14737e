/*
 * Closes a game round and shows its results. onEnter stamps the end time, loads the start and
 * destination city records for their images, and lays out labels, a car animation and a soft key
 * bar. buildResults scores every guess, adds the outcome to each stored player's stats, and saves
 * one game record plus one record per guess. It then sorts the guesses by score and builds three
 * parallel lists of names, scores and prize icons, grouped in an OptionGroup that holds focus. The
 * pending game's car count, start time, cities and guesses must be set before entry.
 */
package unnamed;

import java.util.Vector;

public class ResultsState extends BaseScreen {

    /**
     * Group of the three result lists; created by buildResults, it is the only focus target and is
     * cleared by reset.
     */
    private OptionGroup menus;

    public ResultsState(MainCanvas context) {
        super(context);
    }

    protected final void onEnter() {
        // Must come before buildResults, which uses endTime - startTime as the round duration both
        // for scoring and for the saved game record.
        display.pendingGame.endTime = System.currentTimeMillis();

        LocationStore locationStore = new LocationStore();
        locationStore.initialize();
        // The city records supply the image paths for the two city sprites; the store is closed
        // before any widget is built.
        CityRecord fromLocation = locationStore.findLocation(display.pendingGame.from.id);
        CityRecord toLocation = locationStore.findLocation(display.pendingGame.to.id);
        locationStore.close();

        Runtime.getRuntime().gc();

        focusItems = new Widget[1];
        items = new Widget[10];

        items[0] = new ImageSprite("main_final.png", 0, 0);

        items[1] = new ImageSprite(fromLocation.imagePath, 0, 215);
        items[2] = new ImageSprite(toLocation.imagePath, 170, 215);

        RoadTraffic carAnimation = new RoadTraffic();
        carAnimation.spawning = false;
        carAnimation.addMoverAt(0.0, 7, 190);
        items[3] = carAnimation;
        items[5] = new TextLabel(
                "From: " + display.pendingGame.from.name, 10, 40,
                (byte) 65);
        items[9] = new TextLabel(
                "To: " + display.pendingGame.to.name, 10, 50,
                (byte) 65);
        // Shows the car count that GameStateInit copied from the odometer.
        items[6] = new TextLabel(
                new StringBuffer(String.valueOf(display.pendingGame.cars))
                        .append(" cars were counted.").toString(), 10, 60, (byte) 65);
        items[7] = new SoftKeyBar("", "", "softkey_ready.png", null,
                new ShowCacheTask(this));

        // Must run before items[8] and focusItems[0] take menus, because it creates the group.
        buildResults();
        items[8] = menus;

        focusItems[0] = menus;
        focusIndex = 0;
        overlay = items[7];
    }

    /**
     * Scores are computed first so that player stats and saved guess records carry them. Sorting
     * happens only after saving, so stored records keep the original guess order.
     */
    private void buildResults() {
        // Collect all guess records
        GuessRecord[] guesses = new GuessRecord[display.pendingGame.guesses.size()];

        for (int i = 0; i < guesses.length; i++) {
            guesses[i] = (GuessRecord) display.pendingGame.guesses.elementAt(i);
        }

        // Calculate scores
        for (int i = 0; i < guesses.length; i++) {
            // The score depends on the true car count, the guess, the round duration and the time
            // of the guess itself.
            guesses[i].score = ScoreCalculator.calculateScore(
                display.pendingGame.cars,
                guesses[i].guess,
                display.pendingGame.endTime - display.pendingGame.startTime,
                guesses[i].time
            );
        }

        // Update player stats
        PlayerStore playerStore = new PlayerStore();
        playerStore.openStore();

        for (int i = 0; i < guesses.length; i++) {
            // A guess whose player is not found adds nothing to stats but is still saved as a
            // guess record below.
            PlayerData player = playerStore.getPlayer(guesses[i].playerId);

            if (player != null) {
                // Exactly one of below, over and match grows per guess: with 12 cars, a guess of
                // 10 adds to below, 15 adds to over and 12 adds to match.
                if (guesses[i].guess < display.pendingGame.cars) {
                    player.below++;
                }
                if (guesses[i].guess > display.pendingGame.cars) {
                    player.over++;
                }
                if (guesses[i].guess == display.pendingGame.cars) {
                    player.match++;
                }

                player.gtaValue += guesses[i].score;
                player.playedGames++;
                playerStore.savePlayer(player);
            }
        }

        playerStore.close();

        // Save game record
        GameRecordStore gameStore = new GameRecordStore();
        gameStore.openStore();
        // The same gameId is written into the game record and into every guess record, which links
        // them.
        int gameId = gameStore.getSynced();

        gameStore.saveGame(
            new GameRecord(
                gameId,
                display.pendingGame.from.id,
                display.pendingGame.to.id,
                display.pendingGame.cars,
                display.pendingGame.endTime - display.pendingGame.startTime,
                "",
                display.pendingGame.startTime,
                0
            )
        );
        gameStore.close();

        // Save guess records
        GuessStore guessStore = new GuessStore();
        guessStore.ensureStore();

        for (int i = 0; i < guesses.length; i++) {
            guessStore.saveGuess(
                new PlayerRecord(
                    guessStore.getLastSynced(),
                    gameId,
                    guesses[i].playerId,
                    guesses[i].guess,
                    guesses[i].time,
                    guesses[i].score,
                    0
                )
            );
        }

        guessStore.close();

        // Sort guesses by score (descending)
        for (int i = 0; i < guesses.length; i++) {
            // Bubble sort by descending score with one full pass per guess; the strict > keeps
            // equal scores in their original order. Scores 5, 9, 7 become 9, 7, 5 in the first
            // pass: 9 swaps with 5, then 7 swaps with 5.
            for (int j = 1; j < guesses.length; j++) {
                if (guesses[j].score > guesses[j - 1].score) {
                    GuessRecord temp = guesses[j];
                    guesses[j] = guesses[j - 1];
                    guesses[j - 1] = temp;
                }
            }
        }

        // Build player names list
        CheckboxList playerList = new CheckboxList();
        playerList.x = 60;
        playerList.y = 90;
        playerList.viewWidth = 240;
        playerList.viewHeight = 120;
        playerList.cursorOffset = 55;
        playerList.headerHeight = 40;
        playerList.scrollOffset = 170;
        playerList.scrollX = 0;
        playerList.scrollY = 0;
        playerList.setupItems = 200;
        playerList.itemY = 0;
        playerList.itemMode = 0;

        Vector menuItems = new Vector();
        MenuItem item = new MenuItem();

        // One row per guess in sorted order, so row k of the names, scores and prize lists all
        // refer to the k-th ranked guess.
        for (int i = 0; i < guesses.length; i++) {
            item = null;
            item = new MenuItem();
            item.imageId = 61;
            item.altImageId = 62;
            item.label = guesses[i].playerName.toUpperCase();
            item.x = 60;
            item.y = -3;
            item.height = 40;
            item.maxWidth = 168;
            item.action = null;
            menuItems.addElement(item);
        }

        playerList.showCheckboxes = true;
        playerList.items = menuItems;
        playerList.setup();

        // Build scores list
        CheckboxList scoreList = new CheckboxList();
        scoreList.x = 60;
        scoreList.y = 103;
        scoreList.viewWidth = 80;
        scoreList.viewHeight = 120;
        scoreList.headerHeight = 15;
        scoreList.scrollOffset = 1;
        scoreList.scrollX = 0;
        scoreList.scrollY = 0;
        scoreList.setupItems = 200;
        scoreList.itemY = 0;
        scoreList.itemMode = 0;

        menuItems = new Vector();
        item = new MenuItem();

        for (int i = 0; i < guesses.length; i++) {
            item = null;
            item = new MenuItem();
            item.imageId = 65;
            item.altImageId = 65;
            item.label = new StringBuffer("Score: ").append(String.valueOf(guesses[i].score)).toString();
            item.x = 60;
            item.height = 40;
            item.action = null;
            menuItems.addElement(item);
        }

        scoreList.showCheckboxes = false;
        scoreList.items = menuItems;
        scoreList.setup();

        // Build rank/prize list
        CheckboxList rankList = new CheckboxList();
        rankList.x = 90;
        rankList.y = 72;
        rankList.viewWidth = 80;
        rankList.viewHeight = 120;
        rankList.headerHeight = 15;
        rankList.scrollOffset = 1;
        rankList.scrollX = 0;
        rankList.scrollY = 0;
        rankList.setupItems = 5;
        rankList.itemY = 0;
        rankList.itemMode = 0;

        menuItems = new Vector();
        item = new MenuItem();

        // guesses.size() equals guesses.length here, so the prize list gets one blank row per
        // guess.
        for (int i = 0; i < display.pendingGame.guesses.size(); i++) {
            item = null;
            item = new MenuItem();
            item.imageId = 65;
            item.altImageId = 65;
            item.label = "";
            item.x = 0;
            item.height = 40;
            item.action = null;
            menuItems.addElement(item);
        }

        rankList.showCheckboxes = false;
        rankList.items = menuItems;
        rankList.setup();

        // Set up prize icons for top 3
        int topCount = 3;
        // Icons go to the first three ranks only, or fewer when there are fewer guesses: with two
        // guesses, rows 0 and 1 get prize_1.png and prize_2.png.
        if (guesses.length < 3) {
            topCount = guesses.length;
        }

        for (int i = 0; i < topCount; i++) {
            item = null;
            item = (MenuItem) rankList.items.elementAt(i);
            // Sets type 1 and the prize image names, then calls layout() once all fields are in
            // place.
            item.type = 1;
            item.imageX = 5;
            item.imageY = 0;
            item.imageName = "prize_" + (i + 1) + ".png";
            item.focusedImageName = item.imageName;
            item.layout();
        }

        // Create option group
        menus = new OptionGroup();
        menus.items.addElement(playerList);
        menus.items.addElement(scoreList);
        menus.items.addElement(rankList);
    }

    /**
     * Assumes onEnter has run, since items[3] is cast to RoadTraffic.
     */
    protected final void reset() {
        ((RoadTraffic) items[3]).resetVehicles();
        super.reset();
        menus = null;
        Runtime.getRuntime().gc();
    }

    static MainCanvas getContext(ResultsState screen) {
        return screen.display;
    }
}
