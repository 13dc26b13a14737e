package unnamed;

public final class DataExporter {
    public static boolean appendLocations(StringBuffer buffer) {
        CarTypeStore locationStore = new CarTypeStore();
        locationStore.initialize();
        CarType[] locations = locationStore.listNotes();
        if (locations != null && locations.length != 0) {
            for (int index = 0; index < locations.length; ++index) {
                buffer.append("<loc>");
                buffer.append(locations[index].id);
                buffer.append("||");
                buffer.append(locations[index].name);
                buffer.append("||");
                buffer.append(locations[index].code);
                buffer.append("||");
                buffer.append(locations[index].count);
                buffer.append("||");
                buffer.append("</loc>");
            }

            System.out.println("------------------------------");
            System.out.println("------Location generation-----");
            System.out.println("------------------------------");
            System.out.println(buffer);
            System.out.println("------------------------------");
            locationStore.closeStore();
            return true;
        } else {
            locationStore.closeStore();
            return true;
        }
    }

    public static boolean appendPlayers(StringBuffer buffer) {
        PlayerRecords2 playerStore = new PlayerRecords2();
        playerStore.openStore();
        PlayerRecord[] players = playerStore.loadAllPlayers();
        if (players != null && players.length != 0) {
            for (int index = 0; index < players.length; ++index) {
                buffer.append("<pla>");
                buffer.append(players[index].id);
                buffer.append("||");
                buffer.append(players[index].sfxVolume);
                buffer.append("||");
                buffer.append(players[index].musicVolume);
                buffer.append("||");
                buffer.append(players[index].showGuesses);
                buffer.append("||");
                buffer.append(players[index].hash);
                buffer.append("||");
                buffer.append(players[index].password);
                buffer.append("||");
                buffer.append(players[index].username);
                buffer.append("||");
                buffer.append(players[index].synced);
                buffer.append("||");
                buffer.append("</pla>");
            }

            System.out.println("------------------------------");
            System.out.println("------Player generation-------");
            System.out.println("------------------------------");
            System.out.println(buffer);
            System.out.println("------------------------------");
            playerStore.closeStore();
            return true;
        } else {
            playerStore.closeStore();
            return true;
        }
    }


    public static boolean appendGames(StringBuffer buffer) {
        GameRecordStore gameStore = new GameRecordStore();
        gameStore.openStore();
        GameRecord[] games = gameStore.loadGamesFiltered();
        if (games != null && games.length != 0) {
            for (int index = 0; index < games.length; ++index) {
                buffer.append("<ga>");
                buffer.append(games[index].gameId);
                buffer.append("||");
                buffer.append(games[index].startLocationId);
                buffer.append("||");
                buffer.append(games[index].endLocationId);
                buffer.append("||");
                buffer.append(games[index].cars);
                buffer.append("||");
                buffer.append(games[index].time);
                buffer.append("||");
                buffer.append(games[index].comment);
                buffer.append("||");
                buffer.append("</ga>");
            }

            System.out.println("------------------------------");
            System.out.println("------Game generation-------");
            System.out.println("------------------------------");
            System.out.println(buffer);
            System.out.println("------------------------------");
            gameStore.closeStore();
            return true;
        } else {
            gameStore.closeStore();
            return true;
        }
    }


    public static boolean appendGuesses(StringBuffer buffer) {
        GuessStore guessStore = new GuessStore();
        guessStore.ensureStore();
        GuessRecord[] guesses = guessStore.loadNotes();
        if (guesses != null && guesses.length != 0) {
            for (int index = 0; index < guesses.length; ++index) {
                buffer.append("<gu>");
                buffer.append(guesses[index].id);
                buffer.append("||");
                buffer.append(guesses[index].gameId);
                buffer.append("||");
                buffer.append(guesses[index].cityId);
                buffer.append("||");
                buffer.append(guesses[index].guessCount);
                buffer.append("||");
                buffer.append(guesses[index].score);
                buffer.append("||");
                buffer.append(guesses[index].comment);
                buffer.append("||");
                buffer.append("</gu>");
            }

            System.out.println("------------------------------");
            System.out.println("------Guess generation-------");
            System.out.println("------------------------------");
            System.out.println(buffer);
            System.out.println("------------------------------");
            guessStore.closeStore();
            return true;
        } else {
            guessStore.closeStore();
            return true;
        }
    }


}
