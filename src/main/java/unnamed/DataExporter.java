/*
 * Writes the contents of four record stores (locations, players, games and guesses) into a
 * StringBuffer supplied by the caller, as tagged text. Each method opens its store, reads the
 * records and appends one tag-wrapped entry per record, with every field followed by "||". It then
 * prints the whole buffer to standard output, closes the store and returns true. Because the
 * buffer is printed in full, text appended before a call appears again in that call's printout.
 */
package unnamed;

public final class DataExporter {
    /**
     * Example entry for id 3, name Park, image park.png and 2 plays:
     * <loc>3||Park||park.png||2||</loc>. The separator after the last field, just before the
     * closing tag, is part of the output.
     */
    public static boolean appendLocations(StringBuffer buffer) {
        LocationStore locationStore = new LocationStore();
        locationStore.initialize();
        CityRecord[] locations = locationStore.listNotes();
        // A null or empty list appends nothing but still closes the store and returns true, so the
        // result does not tell the caller whether anything was written.
        if (locations != null && locations.length != 0) {
            for (int index = 0; index < locations.length; ++index) {
                buffer.append("<loc>");
                buffer.append(locations[index].id);
                buffer.append("||");
                buffer.append(locations[index].name);
                buffer.append("||");
                buffer.append(locations[index].imagePath);
                buffer.append("||");
                buffer.append(locations[index].timesPlayed);
                buffer.append("||");
                buffer.append("</loc>");
            }

            System.out.println("------------------------------");
            System.out.println("------Location generation-----");
            System.out.println("------------------------------");
            // Prints the whole buffer, not only the entries added by this call.
            System.out.println(buffer);
            System.out.println("------------------------------");
            locationStore.closeStore();
            return true;
        } else {
            locationStore.closeStore();
            return true;
        }
    }

    /**
     * Each player entry holds eight fields in this order: id, name, image path, played games,
     * gtaValue, below, match and over.
     */
    public static boolean appendPlayers(StringBuffer buffer) {
        PlayerStore playerStore = new PlayerStore();
        playerStore.openStore();
        // The store is opened before loading, and closeStore runs on both branches below.
        PlayerData[] players = playerStore.loadAllPlayers();
        if (players != null && players.length != 0) {
            for (int index = 0; index < players.length; ++index) {
                buffer.append("<pla>");
                buffer.append(players[index].id);
                buffer.append("||");
                buffer.append(players[index].name);
                buffer.append("||");
                buffer.append(players[index].imagePath);
                buffer.append("||");
                buffer.append(players[index].playedGames);
                buffer.append("||");
                buffer.append(players[index].gtaValue);
                buffer.append("||");
                buffer.append(players[index].below);
                buffer.append("||");
                buffer.append(players[index].match);
                buffer.append("||");
                buffer.append(players[index].over);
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


    /**
     * Reads through loadGamesFiltered, so only records accepted by that filter are written. The
     * date and synced columns are not exported.
     */
    public static boolean appendGames(StringBuffer buffer) {
        GameRecordStore gameStore = new GameRecordStore();
        gameStore.openStore();
        // loadGamesFiltered returns null when no record is accepted, which takes the empty branch
        // below.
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


    /**
     * Guess entries come from GuessStore.loadNotes as PlayerRecord objects and carry id, guessId,
     * playerId, guess, time and points.
     */
    public static boolean appendGuesses(StringBuffer buffer) {
        GuessStore guessStore = new GuessStore();
        guessStore.ensureStore();
        PlayerRecord[] guesses = guessStore.loadNotes();
        if (guesses != null && guesses.length != 0) {
            for (int index = 0; index < guesses.length; ++index) {
                buffer.append("<gu>");
                buffer.append(guesses[index].id);
                buffer.append("||");
                buffer.append(guesses[index].guessId);
                buffer.append("||");
                buffer.append(guesses[index].playerId);
                buffer.append("||");
                buffer.append(guesses[index].guess);
                buffer.append("||");
                buffer.append(guesses[index].time);
                buffer.append("||");
                buffer.append(guesses[index].points);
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
