/*
 * Keeps game results in a record store named games, reached through a RecordTable built over the
 * inherited store handle. The first open writes an eight-column schema and one seed record with
 * game id 0. That record's last column is a counter: saveGame raises it for each newly added game
 * and getSynced reads it. The read and write methods build a fresh RecordTable, walk records
 * through the shared enumeration field and destroy the enumeration before returning. findGameId,
 * called inside saveGame and bumpCounter, reassigns the same recordStore field.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class GameRecordStore extends StoreBase {

    /**
     * Creates a new GameRecordStore instance bound to the "games" store.
     */
    public GameRecordStore() {
      this.storeName = "games";
    }

    /**
     * Opens the games store, creating and initializing it as required.
     *
     * @return true when the store is ready, otherwise false.
     */
    public final boolean openStore() {
        // When storeExists reports no store, the open is followed by createStore, which writes the
        // schema and the seed record. Otherwise the store is only opened.
        if (!this.storeExists()) {
            (this).openStore("games");
            return (this).createStore();
        } else {
            return (this).openStore("games");
        }
    }

    /**
     * Builds the games record store schema and writes seed data.
     *
     * @return true on success.
     */
    private boolean createStore() {
        // Define the default field values for the first game entry.
      Object[][] defaults = new Object[][]{

                    {"0", "0", "0", "0", "0", "0", "0", "1"}


        };

        // Initialize the field list and assign column metadata.
      this.fieldList = new RecordSchema(8);
      // Column types are 5 for the whole-number columns, 6 for time and date, and 7 for the
      // comment. These match the Integer, Long and String casts applied when records are read
      // back.
      this.fieldList.setType(0, (byte) 5);
      this.fieldList.setName(0, "game id");
      this.fieldList.setType(1, (byte) 5);
      this.fieldList.setName(1, "start location ID");
      this.fieldList.setType(2, (byte) 5);
      this.fieldList.setName(2, "end location ID");
      this.fieldList.setType(3, (byte) 5);
      this.fieldList.setName(3, "cars");
      this.fieldList.setType(4, (byte) 6);
      this.fieldList.setName(4, "time");
      this.fieldList.setType(5, (byte) 7);
      this.fieldList.setName(5, "comment");
      this.fieldList.setType(6, (byte) 6);
      this.fieldList.setName(6, "date");
      this.fieldList.setType(7, (byte) 5);
      this.fieldList.setName(7, "synced");

        // Persist the schema and immediately surface any record store faults.
        try {
          // The schema is stored first, with id -1. Only then is the RecordTable built over the
          // store and the seed row added.
          this.fieldList.create(this.store, -1);
          this.recordStore = new RecordTable(this.store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create game record store");
            return false;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return false;
        }

        // Write each default record to the store.
        try {
            // The seed row has game id 0 and "1" in its last column. getSynced and bumpCounter
            // find it by that id.
            int[] recordIds = new int[defaults.length];

            for(int i = 0; i < defaults.length; ++i) {
              recordIds[i] = this.recordStore.addRecord(defaults[i]);
            }
        } catch (RecordStoreException e) {
            System.out.println("Error adding record");
            return false;
        } catch (IOException e) {
            System.out.println("Error writing field");
            return false;
        }

        // Drops the temporary references once the seed row is written.
        this.fieldList = null;
        this.recordStore = null;
        return true;
    }

    /**
     * Loads every game record from the store.
     *
     * @return an array of game records or null when none exist.
     */
    public final GameRecord[] loadGames() {
        int numRecords = 0;

        try {
          this.recordStore = new RecordTable(this.store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create game RS");
            return null;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return null;
        }

        try {
          this.enumeration = this.store.enumerateRecords(null, null, false);
          numRecords = this.store.getNumRecords();
            // A count of 1 means the store holds only the seed record, so there are no games and
            // the method returns null.
            if (numRecords == 1) {
                this.enumeration.destroy();
                return null;
            }
        } catch (RecordStoreNotOpenException e) {
          e.printStackTrace();
          if (this.enumeration != null) this.enumeration.destroy();
            return null;
        }

      this.fieldList = this.recordStore.getSchema();
        GameRecord[] games = new GameRecord[numRecords - 1];
        int count = 0;

        while(this.enumeration.hasNextElement()) {
            try {
                int recordId = this.enumeration.nextRecordId();
                Object[] fields = this.recordStore.readRecord(recordId);
                // Rows with a null comment column are skipped; the count does not advance, so
                // their slots at the end of the array stay null.
                if (fields[5] != null) {
                    GameRecord game = new GameRecord();
                    game.gameId = (Integer)fields[0];
                    game.startLocationId = (Integer)fields[1];
                    game.endLocationId = (Integer)fields[2];
                    game.cars = (Integer)fields[3];
                    game.time = (Long)fields[4];
                    game.comment = (String)fields[5];
                    game.date = (Long)fields[6];
                    // The synced field is read but not kept.
                    ((Integer)fields[7]).intValue();
                  games[count] = game;
                    ++count;
                }
            } catch (InvalidRecordIDException e) {
              e.printStackTrace();
              // Any read error destroys the enumeration and discards the partly filled array.
              this.enumeration.destroy();
              return null;
            } catch (RecordStoreException e) {
              this.enumeration.destroy();
              return null;
            } catch (IOException e) {
              this.enumeration.destroy();
              return null;
            }
        }

      this.enumeration.destroy();
        this.recordStore = null;
        return games;
    }

    /**
     * Saves or updates a game entry.
     *
     * @param game the record to persist.
     * @return true if the record was saved successfully.
     */
    public final boolean saveGame(GameRecord game) {
        // findGameId returns 0 when no record holds this game id, so a positive value means the
        // row is updated in place; otherwise a new row is appended. The lookup runs twice, once
        // for the test and once for the argument.
        if ((this).findGameId(game.gameId) > 0) {
            return (this).updateGame(game, (this).findGameId(game.gameId));
        } else {
            Object[] fields = new Object[8];
            // New rows are written as strings, with the synced column set to 0.
            fields[0] = Integer.toString(game.gameId);
            fields[1] = Integer.toString(game.startLocationId);
            fields[2] = Integer.toString(game.endLocationId);
            fields[3] = Integer.toString(game.cars);
            fields[4] = Long.toString(game.time);
            fields[5] = game.comment;
            fields[6] = Long.toString(game.date);
            fields[7] = Integer.toString(0);

            try {
              this.recordStore = new RecordTable(this.store);
            } catch (RecordStoreException e) {
                System.out.println("Could not create game record store");
                return false;
            } catch (IOException e) {
                System.out.println("Error storing field list");
                return false;
            }

            try {
              this.recordStore.addRecord(fields);
            } catch (RecordStoreException e) {
                System.out.println("Error adding record");
                return false;
            } catch (IOException e) {
                System.out.println("Error writing field");
                return false;
            }

            this.fieldList = null;
            this.recordStore = null;
          // Only newly added games raise the counter in the seed row; updateGame leaves it alone.
          this.bumpCounter();
            return true;
        }
    }

    /**
     * Updates an existing game record.
     *
     * @param game the updated record data.
     * @param recordId the record identifier in the store.
     * @return true when the update succeeded.
     */
    private boolean updateGame(GameRecord game, int recordId) {
        try {
          this.recordStore = new RecordTable(this.store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create player record store");
            return false;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return false;
        }

        Object[] fields;
        try {
          // The row is read first and then every column is overwritten, so the stored row matches
          // the GameRecord, with its synced column set back to 0.
          fields = this.recordStore.readRecord(recordId);
          fields[0] = Integer.toString(game.gameId);
          fields[1] = Integer.toString(game.startLocationId);
          fields[2] = Integer.toString(game.endLocationId);
          fields[3] = Integer.toString(game.cars);
          fields[4] = Long.toString(game.time);
          fields[5] = game.comment;
          fields[6] = Long.toString(game.date);
          fields[7] = Integer.toString(0);
          this.recordStore.writeRecord(recordId, fields);
        } catch (IOException e) {
            return false;
        } catch (RecordStoreException e) {
            return false;
        }

        this.fieldList = null;
        this.recordStore = null;
        return true;
    }

    /**
     * Loads the game records accepted by the record filter.
     *
     * @return an array of matching game records.
     */
    public final GameRecord[] loadGamesFiltered() {
        try {
          this.recordStore = new RecordTable(this.store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create game note RS");
            if (this.enumeration != null) this.enumeration.destroy();
            return null;
        } catch (IOException e) {
            System.out.println("Error storing field list");
          if (this.enumeration != null) this.enumeration.destroy();
            return null;
        }

        // The enumeration uses a FormatReader built with 0 as its filter. numRecords counts only
        // the accepted rows, and the array below is sized to match.
        FormatReader filter = new FormatReader(0);
        int numRecords;
        try {
          this.enumeration = this.store.enumerateRecords(filter, null, false);
          numRecords = this.enumeration.numRecords();
        } catch (RecordStoreNotOpenException e) {
          e.printStackTrace();
          if (this.enumeration != null) this.enumeration.destroy();
            return null;
        }

        // When no row is accepted the method returns null rather than an empty array; appendGames
        // treats both the same way.
        if (numRecords <= 0) {
          this.enumeration.destroy();
            return null;
        } else {
            GameRecord[] games = new GameRecord[numRecords];
            int count = 0;

            while(this.enumeration.hasNextElement()) {
                try {
                    int recordId = this.enumeration.nextRecordId();
                    Object[] fields = this.recordStore.readRecord(recordId);
                    // Each accepted row becomes a GameRecord through the eight-argument
                    // constructor. Unlike loadGames, this keeps the synced column.
                    games[count] = new GameRecord(((Integer)fields[0]).intValue(), ((Integer)fields[1]).intValue(), ((Integer)fields[2]).intValue(), ((Integer)fields[3]).intValue(), ((Long)fields[4]).longValue(), (String)fields[5], ((Long)fields[6]).longValue(), ((Integer)fields[7]).intValue());
                    ++count;
                } catch (InvalidRecordIDException e) {
                  e.printStackTrace();
                  this.enumeration.destroy();
                  return null;
                } catch (RecordStoreException e) {
                  this.enumeration.destroy();
                  return null;
                } catch (IOException e) {
                  this.enumeration.destroy();
                  return null;
                }
            }

          this.enumeration.destroy();
            this.recordStore = null;
            return games;
        }
    }

    /**
     * Locates a specific game by its identifier.
     *
     * @param gameId the game identifier to look up.
     * @return the record id for the game or 0 if not found.
     */
    private int findGameId(int gameId) {
        try {
          this.recordStore = new RecordTable(this.store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create Game  RS");
          if (this.enumeration != null) this.enumeration.destroy();
            return 0;
        } catch (IOException e) {
            System.out.println("Error storing field list");
          if (this.enumeration != null) this.enumeration.destroy();
            return 0;
        }

        // GameIdFilter limits the enumeration to rows that carry this game id.
        GameIdFilter filter = new GameIdFilter(gameId);
        int recordId = 0;

        try {
          this.enumeration = this.store.enumerateRecords(filter, null, false);
        } catch (RecordStoreNotOpenException e) {
          e.printStackTrace();
          if (this.enumeration != null) this.enumeration.destroy();
          return 0;
        }

        // Walks every match and keeps the last record id, so with duplicate game ids the last row
        // enumerated wins. The result 0 means no match, since record store ids start at 1.
        while(this.enumeration.hasNextElement()) {
            try {
              recordId = this.enumeration.nextRecordId();
            } catch (InvalidRecordIDException e) {
                e.printStackTrace();
              this.enumeration.destroy();
              return 0;
            }
        }

      this.enumeration.destroy();
        return recordId;
    }

    /**
     * Reads the synced counter kept in the record with game id 0.
     *
     * @return the synced counter value or -1 on error.
     */
    public final int getSynced() {
        try {
          this.recordStore = new RecordTable(this.store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create Game RS");
            return -1;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return -1;
        }

        // Game id 0 selects the seed row written by createStore.
        GameIdFilter filter = new GameIdFilter(0);
        int recordId = 0;

        try {
          this.enumeration = this.store.enumerateRecords(filter, null, false);
        } catch (RecordStoreNotOpenException e) {
            System.out.println("Error");
          if (this.enumeration != null) this.enumeration.destroy();
            return -1;
        }

        while(this.enumeration.hasNextElement()) {
            try {
              recordId = this.enumeration.nextRecordId();
            } catch (InvalidRecordIDException e) {
                e.printStackTrace();
              this.enumeration.destroy();
                return -1;
            }
        }

      this.enumeration.destroy();
        // When no seed row is found the method returns -1, the same value it returns for a read
        // error.
        if (recordId == 0) {
          this.recordStore = null;
            return -1;
        } else {
            Object entry = null;

            Object[] fields;
            try {
              fields = this.recordStore.readRecord(recordId);
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            } catch (RecordStoreException e) {
                e.printStackTrace();
                return -1;
            }

            // Column 7 of the seed row starts at 1 and grows by one per newly added game, so after
            // two new saves it reads 3.
            int synced = (Integer)fields[7];
          this.recordStore = null;
            return synced;
        }
    }

    /**
     * Increments the synced counter kept in the record with game id 0.
     *
     * @return true when the counter was updated successfully.
     */
    private boolean bumpCounter() {
        try {
          this.recordStore = new RecordTable(this.store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create player record store");
            return false;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return false;
        }

        // Locates the seed row through its game id 0.
        int recordId = this.findGameId(0);

        Object[] fields;
        try {
          fields = this.recordStore.readRecord(recordId);
          // Reads the counter, adds one and writes it back as text, the same form every column is
          // written in elsewhere in this class.
          fields[7] = Integer.toString((Integer)fields[7] + 1);
          this.recordStore.writeRecord(recordId, fields);
        } catch (IOException e) {
            return false;
        } catch (RecordStoreException e) {
            return false;
        }

        this.fieldList = null;
        this.recordStore = null;
        return true;
    }
}
