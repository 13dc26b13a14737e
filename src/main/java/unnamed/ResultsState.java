package unnamed;

import java.util.Vector;

public class ResultsState extends Screen {

    private OptionGroup menus;

    public ResultsState(MainCanvas context) {
        super(context);
    }

    protected final void onEnter() {
        // End time is stamped before scoring, since scores and the saved game use endTime -
        // startTime.
        ResetStateAction.session.endTime = System.currentTimeMillis();

        LocationStore locationStore = new LocationStore();
        locationStore.openStore();
        CityRecord fromLocation = locationStore.findLocation(ResetStateAction.session.from.id);
        CityRecord toLocation = locationStore.findLocation(ResetStateAction.session.to.id);
        locationStore.close();

        // Frees the store objects before the images below are loaded.
        Runtime.getRuntime().gc();

        focusItems = new Widget[1];
        items = new Widget[10];

        items[0] = new ImageSprite("main_final.png", 0, 0);

        items[1] = new ImageSprite(fromLocation.imageName, 0, 215);
        items[2] = new ImageSprite(toLocation.imageName, 170, 215);

        RoadTraffic carAnimation = new RoadTraffic();
        carAnimation.spawning = false;
        carAnimation.addMoverAt(0.0, 7, 190);
        items[3] = carAnimation;
        items[5] = new TextLabel(
                new StringBuffer("From: ").append(ResetStateAction.session.from.name).toString(), 10, 40,
                (byte) 65);
        items[9] = new TextLabel(
                new StringBuffer("To: ").append(ResetStateAction.session.to.name).toString(), 10, 50,
                (byte) 65);
        items[6] = new TextLabel(
                new StringBuffer(String.valueOf(ResetStateAction.session.cars))
                        .append(" cars were counted.").toString(), 10, 60, (byte) 65);
        ((TextLabel) items[5]).alignment = 1;
        ((TextLabel) items[6]).alignment = 1;
        items[7] = new SoftKeyBar("", "", "softkey_ready.png", null,
                new ShowCacheTask(this));

        buildResults();
        items[8] = menus;

        focusItems[0] = menus;
        focusIndex = 0;
        overlay = items[7];
    }

    private void buildResults() {
        // Collect all guess records
        GuessRecord[] guesses = new GuessRecord[ResetStateAction.session.players.size()];

        for (int i = 0; i < guesses.length; i++) {
            guesses[i] = (GuessRecord) ResetStateAction.session.players.elementAt(i);
        }

        // Calculate scores
        for (int i = 0; i < guesses.length; i++) {
            guesses[i].score = ScoreCalculator.calculateScore(
                ResetStateAction.session.cars,
                guesses[i].guess,
                ResetStateAction.session.endTime - ResetStateAction.session.startTime,
                guesses[i].time
            );
        }

        // Update player stats
        PlayerStore playerStore = new PlayerStore();
        playerStore.openStore();

        for (int i = 0; i < guesses.length; i++) {
            PlayerData player = playerStore.getPlayer(guesses[i].playerId);

            // A guess whose player is no longer stored is skipped for stats, but it is still saved
            // below.
            if (player != null) {
                // A guess counts as exactly one of low, high or exact.
                if (guesses[i].guess < ResetStateAction.session.cars) {
                    player.lowGuesses++;
                }
                if (guesses[i].guess > ResetStateAction.session.cars) {
                    player.highGuesses++;
                }
                if (guesses[i].guess == ResetStateAction.session.cars) {
                    player.exactGuesses++;
                }

                player.totalScore += guesses[i].score;
                player.gamesPlayed++;
                playerStore.savePlayer(player);
            }
        }

        playerStore.close();

        // Save game record
        GameStore gameStore = new GameStore();
        gameStore.openStore();
        // The game id is reserved first so that every guess record below can point at it.
        int gameId = gameStore.nextId();

        gameStore.saveGame(
            new GameRecord(
                gameId,
                ResetStateAction.session.from.id,
                ResetStateAction.session.to.id,
                ResetStateAction.session.cars,
                ResetStateAction.session.endTime - ResetStateAction.session.startTime,
                "",
                ResetStateAction.session.startTime,
                0
            )
        );
        gameStore.close();

        // Save guess records
        GuessStore guessStore = new GuessStore();
        guessStore.openStore();

        for (int i = 0; i < guesses.length; i++) {
            guessStore.saveGuess(
                new PlayerRecord(
                    guessStore.nextId(),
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
        playerList.offsetX = 0;
        playerList.offsetY = 0;
        playerList.setupItems = 200;
        playerList.itemY = 0;
        playerList.selectedIndex = 0;

        Vector menuItems = new Vector();
        MenuItem item = new MenuItem();

        for (int i = 0; i < guesses.length; i++) {
            item = null;
            item = new MenuItem();
            item.focusedKey = ((byte) 61);
            item.normalKey = ((byte) 62);
            item.label = guesses[i].playerName.toUpperCase();
            item.x = 60;
            item.y = -3;
            item.height = 40;
            item.width = 168;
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
        scoreList.offsetX = 0;
        scoreList.offsetY = 0;
        scoreList.setupItems = 200;
        scoreList.itemY = 0;
        scoreList.selectedIndex = 0;

        menuItems = new Vector();
        item = new MenuItem();

        for (int i = 0; i < guesses.length; i++) {
            item = null;
            item = new MenuItem();
            item.focusedKey = ((byte) 65);
            item.normalKey = ((byte) 65);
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
        rankList.offsetX = 0;
        rankList.offsetY = 0;
        rankList.setupItems = 5;
        rankList.itemY = 0;
        rankList.selectedIndex = 0;

        menuItems = new Vector();
        item = new MenuItem();

        // One blank row per player keeps the rank column aligned with the name and score rows.
        for (int i = 0; i < ResetStateAction.session.players.size(); i++) {
            item = null;
            item = new MenuItem();
            item.focusedKey = ((byte) 65);
            item.normalKey = ((byte) 65);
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
        // Fewer than three players gives fewer prizes; with none, no rank item is touched.
        if (guesses.length < 3) {
            topCount = guesses.length;
        }

        for (int i = 0; i < topCount; i++) {
            item = null;
            item = (MenuItem) rankList.items.elementAt(i);
            item.iconX = 5;
            item.iconY = 0;
            // Rank i gets prize_1, prize_2 or prize_3, for example prize_2.png for second place.
            item.iconName = new StringBuffer("prize_").append(String.valueOf(i + 1)).append(".png").toString();
            item.selectedIconName = new StringBuffer("prize_").append(String.valueOf(i + 1)).append(".png").toString();
            item.load();
        }

        // Create option group
        menus = new OptionGroup();
        menus.items.addElement(playerList);
        menus.items.addElement(scoreList);
        menus.items.addElement(rankList);
    }

    protected final void reset() {
        ((RoadTraffic) items[3]).resetVehicles();
        // Vehicles are reset before super.reset(), while items[3] is still there to cast.
        super.reset();
        menus = null;
        Runtime.getRuntime().gc();
    }

    static MainCanvas getContext(ResultsState screen) {
        return screen.display;
    }
}
