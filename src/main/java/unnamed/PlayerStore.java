/*
 * Keeps player profiles in the "players" record store as nine-field rows: id, name, image path,
 * played games, a GTA value, below, match, over and a synced field. Creating the store writes the
 * field schema first, then a row with id 0 whose synced field starts at 1 and serves as a counter.
 * Each method builds a fresh RecordTable on the shared store and finds rows by enumerating it,
 * mostly through an id filter. savePlayer adds or updates by id, and only an add raises the
 * counter that getLastSynced reads back.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class PlayerStore extends StoreBase {
    public PlayerStore() {
        storeName = "players";
    }

    /**
     * A new store needs its schema and counter row before use, so seeding runs only when
     * storeExists reports none; the result then comes from createStore, not from the open.
     */
    public final boolean openStore() {
        if(!storeExists()){
            super.openStore("players");
            return createStore();
        } else {
            return super.openStore("players");
        }
    }

    private boolean createStore() {
        // Counter row: id 0, every count 0, synced 1. Values are given as strings, while the
        // readers below cast them back to Integer.
        Object[] data = {"0", "0", "0", "0", "0", "0", "0", "0", "1"};
        Object[][] dummyRecord;
        (dummyRecord = new Object[1][])[0] = data;
        // Fields of type 5 are read back as Integer and fields of type 7 as String; the same
        // nine-field layout is rebuilt in loadAllPlayers.
        fieldList = new RecordSchema(9);
        fieldList.setType(0, (byte) 5);
        fieldList.setName(0, "player id");
        fieldList.setType(1, (byte) 7);
        fieldList.setName(1, "name");
        fieldList.setType(2, (byte) 7);
        fieldList.setName(2, "character image path");
        fieldList.setType(3, (byte) 5);
        fieldList.setName(3, "played games");
        fieldList.setType(4, (byte) 5);
        fieldList.setName(4, "GTA Value");
        fieldList.setType(5, (byte) 5);
        fieldList.setName(5, "below");
        fieldList.setType(6, (byte) 5);
        fieldList.setName(6, "match");
        fieldList.setType(7, (byte) 5);
        fieldList.setName(7, "over");
        fieldList.setType(8, (byte) 5);
        fieldList.setName(8, "synced");

        try {
            // The -1 argument makes RecordSchema.create add the schema as a new record.
            fieldList.create(this.store, -1);
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create player record store");
            return false;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return false;
        }

        try {
            int[] idList = new int[dummyRecord.length];
            for(int i = 0; i < dummyRecord.length; i++) {
                idList[i] = table.addRecord(dummyRecord[i]);
            }
        } catch (RecordStoreException e) {
            System.out.println("Error adding record");
            return false;
        } catch (IOException e) {
            System.out.println("Error writing field");
            return false;
        }

        fieldList = null;
        table = null;

        return true;
    }

    /**
     * Returns null when no row carries the id, when the store cannot be enumerated, or on any read
     * error.
     */
    public final PlayerData getPlayer(int playerID) {

        try {
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create Player RS");
            return null;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return null;
        }
        
        IdRecordFilter filter = new IdRecordFilter(playerID);
        
        int recordID = 0;
        try{
            enumeration = store.enumerateRecords(filter, null, false);

        } catch (RecordStoreNotOpenException e) {
            System.out.println("Error");
            if (enumeration != null) enumeration.destroy();
            return null;
        }

        
        // If several rows match, the loop keeps the record ID of the last one.
        while (enumeration.hasNextElement()) {
            try {
                recordID = enumeration.nextRecordId();
            } catch (InvalidRecordIDException e) {
               e.printStackTrace();
               enumeration.destroy();
               return null;
            }
            
        }
        
        enumeration.destroy();

        // Record store IDs start at 1, so 0 still means no row matched.
        if(recordID == 0){
            table = null;
            return null;
        }

        Object[] record = null;
        try {
            record = table.readRecord(recordID);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            return null;
        }

        // Field order matches the schema in createStore; a changed layout must also change
        // listPlayers, loadAllPlayers and getLastSynced.
        int id = ((Integer) record[0]).intValue();
        String name = (String) record[1];
        String imagePath = (String) record[2];
        int playedGames = ((Integer) record[3]).intValue();
        int gtaValue = ((Integer) record[4]).intValue();
        int below = ((Integer) record[5]).intValue();
        int match = ((Integer) record[6]).intValue();
        int over = ((Integer) record[7]).intValue();
        ((Integer) record[8]).intValue();

        PlayerData player = new PlayerData(id, name, imagePath, playedGames, gtaValue, below, match, over);

        table = null;


        return player;
    }

    /**
     * Reads every record whose name field is non-null, in enumeration order, with no filter.
     */
    public final PlayerData[] listPlayers() {
        try {
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create Player RS");
            return null;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return null;
        }

        int numRecords;

        try{
            enumeration = store.enumerateRecords(null, null, false);
            // With exactly one record in the store the result is null, not an empty array.
            if((numRecords = store.getNumRecords()) == 1) {
                enumeration.destroy();
                return null;
            }
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
            if (enumeration != null) enumeration.destroy();
            return null;
        }
        

        fieldList = table.getSchema();
        // One slot fewer than the record count; rows skipped below leave null slots at the end, so
        // callers must allow null entries.
        PlayerData[] players = new PlayerData[numRecords - 1];

        int i = 0;
        
        while (enumeration.hasNextElement()) {

            try {
                int recordId = enumeration.nextRecordId();
                Object[] record;
                // Rows with a null name are skipped without using a slot.
                if((record = table.readRecord(recordId))[1] == null) {
                    continue;
                }
                PlayerData player = new PlayerData();
                player.id = ((Integer) record[0]).intValue();
                player.name = ((String) record[1]);
                player.imagePath = ((String) record[2]);
                player.playedGames = ((Integer) record[3]).intValue();
                player.gtaValue = ((Integer) record[4]).intValue();
                player.below = ((Integer) record[5]).intValue();
                player.match = ((Integer) record[6]).intValue();
                player.over = ((Integer) record[7]).intValue();
                ((Integer) record[8]).intValue();
                players[i++] = player;
            } catch (InvalidRecordIDException e) {
                e.printStackTrace();
                enumeration.destroy();
                return null;
            } catch (RecordStoreException e) {
                enumeration.destroy();
                return null;
            } catch (IOException e) {
                enumeration.destroy();
                return null;
            }
        }

        enumeration.destroy();
        table = null;

        return players;
    }

    /**
     * Upserts by player id: an existing row is overwritten in place, otherwise a row is added and
     * the synced counter in row 0 goes up by one.
     */
    public final boolean savePlayer(PlayerData player) {

        int recordID = 0;

        // 0 means no row has this id, which sends the player down the add path.
        recordID = findRecordId(player.id);

        if(recordID > 0) {
            return updatePlayer(player, recordID);
        }

        // The synced field of a player row is always written as 0, here and in updatePlayer.
        Object[] data = {
            Integer.toString(player.id),
            player.name,
            player.imagePath,
            Integer.toString(player.playedGames),
            Integer.toString(player.gtaValue),
            Integer.toString(player.below),
            Integer.toString(player.match),
            Integer.toString(player.over),
            "0"
        };

        try {
            table = new RecordTable(this.store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create player record store");
            return false;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return false;
        }

        try {
            table.addRecord(data);
        } catch (RecordStoreException e) {
            System.out.println("Error adding record");
            return false;
        } catch (IOException e) {
            System.out.println("Error writing field");
            return false;
        }

        fieldList = null;
        table = null;
        // Its result is ignored, so true reports the add even when the counter update fails.
        incrementSynced();
        return true;
    }

    /**
     * Reads the row first and then overwrites all nine fields, so no old value survives the
     * update.
     */
    private boolean updatePlayer(PlayerData player, int recordId) {

        try {
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
                System.out.println("Could not create player record store");
                return false;
            } catch (IOException e) {
                System.out.println("Error storing field list");
                return false;
        }

        try {
            Object[] data = table.readRecord(recordId);

            data[0] = Integer.toString(player.id);
            data[1] = player.name;
            data[2] = player.imagePath;
            data[3] = Integer.toString(player.playedGames);
            data[4] = Integer.toString(player.gtaValue);
            data[5] = Integer.toString(player.below);
            data[6] = Integer.toString(player.match);
            data[7] = Integer.toString(player.over);
            data[8] = "0";

            table.writeRecord(recordId, data);
        } catch (IOException e) {
            return false;
        } catch (RecordStoreException e) {
            return false;
        }

        fieldList = null;
        table = null;

        return true;
    }

    /**
     * Returns false only when the store cannot be enumerated or no row has the id; once a row is
     * found, errors from deleteRecord are printed and true is still returned.
     */
    public final boolean deletePlayer(int playerID) {

        System.out.println(("player: ".concat(String.valueOf(String.valueOf(playerID)))));

        try {
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create Player RS");
            return false;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return false;
        }

        IdRecordFilter filter = new IdRecordFilter(playerID);

        try{
            enumeration = store.enumerateRecords(filter, null, false);
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
            System.out.println("Error");

            return false;
        }

        // The count on the filtered enumeration tells whether any row has this id before it is
        // walked.
        if(enumeration.numRecords() <= 0) {
            System.out.println("Couldn't found Player");
            enumeration.destroy();
            return false;
        }

        int recordId = 0;
        // With several matches only the last one found is deleted.
        while (enumeration.hasNextElement()) {
            try {
                recordId = enumeration.nextRecordId();
            } catch (InvalidRecordIDException e) {
                e.printStackTrace();
                enumeration.destroy();
                return false;
            }
        }

        enumeration.destroy();

        try {
            store.deleteRecord(recordId);
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        } catch (InvalidRecordIDException e) {
            e.printStackTrace();
            System.out.println("No record for this id");
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }


        System.out.println(("player: ".concat(String.valueOf(String.valueOf(playerID)).concat(" deleted"))));
        return true;
    }

    /**
     * Unlike listPlayers, rows pass through a VersionReader filter, none are skipped, and null is
     * returned when no row passes.
     */
    public final PlayerData[] loadAllPlayers() {
        try {
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create player RS");
            if (enumeration != null) enumeration.destroy();
            return null;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            if (enumeration != null) enumeration.destroy();
            return null;
        }

        VersionReader filter = new VersionReader(0);
        int numRecords;

        try {
            enumeration = store.enumerateRecords(filter, null, false);
            numRecords = enumeration.numRecords();
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
            if (enumeration != null) enumeration.destroy();
            return null;
        }

        if(numRecords <= 0) {
            enumeration.destroy();
            return null;
        }

        // Sized from the filtered count; a failed read gives null.
        PlayerData[] players = new PlayerData[numRecords];

        int i = 0;

        fieldList = new RecordSchema(9);
        fieldList.setType(0, (byte) 5);
        fieldList.setName(0, "player id");
        fieldList.setType(1, (byte) 7);
        fieldList.setName(1, "name");
        fieldList.setType(2, (byte) 7);
        fieldList.setName(2, "character image path");
        fieldList.setType(3, (byte) 5);
        fieldList.setName(3, "played games");
        fieldList.setType(4, (byte) 5);
        fieldList.setName(4, "GTA Value");
        fieldList.setType(5, (byte) 5);
        fieldList.setName(5, "below");
        fieldList.setType(6, (byte) 5);
        fieldList.setName(6, "match");
        fieldList.setType(7, (byte) 5);
        fieldList.setName(7, "over");
        fieldList.setType(8, (byte) 5);
        fieldList.setName(8, "synced");



        while (enumeration.hasNextElement()) {

            try {
                int recordId = enumeration.nextRecordId();
                Object[] record = table.readRecord(recordId);

                int id = ((Integer) record[0]).intValue();
                String name = (String) record[1];
                String imagePath = (String) record[2];
                int playedGames = ((Integer) record[3]).intValue();
                int gtaValue = ((Integer) record[4]).intValue();
                int below = ((Integer) record[5]).intValue();
                int match = ((Integer) record[6]).intValue();
                int over = ((Integer) record[7]).intValue();
                ((Integer) record[8]).intValue();

                players[i++] = new PlayerData(id, name, imagePath, playedGames, gtaValue, below, match, over);
            } catch (InvalidRecordIDException e) {
                e.printStackTrace();
                enumeration.destroy();
                return null;
            } catch (RecordStoreException e) {
                enumeration.destroy();
                return null;
            } catch (IOException e) {
                enumeration.destroy();
                return null;
            }

        }
        enumeration.destroy();
        table = null;
        return players;
    }

    /**
     * Returns the record ID of the last row matching the player id, or 0 when none match or the
     * lookup fails; it leaves table assigned.
     */
    private int findRecordId(int playerID) {

        int recordId = 0;
        try {
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create Player  RS");
            if (enumeration != null) enumeration.destroy();
            return 0;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            if (enumeration != null) enumeration.destroy();
            return 0;
        }

        IdRecordFilter filter = new IdRecordFilter(playerID);

        try{
            enumeration = store.enumerateRecords(filter, null, false);
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
            if (enumeration != null) enumeration.destroy();
            return 0;
        }

        while (enumeration.hasNextElement()) {
            try {
                recordId = enumeration.nextRecordId();
            } catch (InvalidRecordIDException e) {
                e.printStackTrace();
                enumeration.destroy();
                return 0;
            }
        }

        enumeration.destroy();
        return recordId;
    }


    /**
     * Reads the synced counter from the id-0 row; -1 signals a missing row or any failure. On a
     * fresh store it returns 1, and each player added by savePlayer raises it by one, so after two
     * new players it is 3.
     */
    public final int getLastSynced() {

        int recordId = 0;
        try {
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
            System.out.println("Could not create Player RS");
            return -1;
        } catch (IOException e) {
            System.out.println("Error storing field list");
            return -1;
        }

        IdRecordFilter filter = new IdRecordFilter(0);

        try{
            enumeration = store.enumerateRecords(filter, null, false);
        } catch (RecordStoreNotOpenException e) {
            System.out.println("Error");
            if (enumeration != null) enumeration.destroy();
            return -1;
        }

        while (enumeration.hasNextElement()) {
            try {
                recordId = enumeration.nextRecordId();
            } catch (InvalidRecordIDException e) {
               e.printStackTrace();
               enumeration.destroy();
               return -1;
            }

        }

        enumeration.destroy();

        if(recordId == 0){
            table = null;
            return -1;
        }

        Object[] record = null;
        try {
            record = table.readRecord(recordId);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            return -1;
        }

        // Field 8 holds the counter only in the id-0 row; player rows store 0 there.
        int id = ((Integer) record[8]).intValue();

        table = null;

        return id;
    }

    /**
     * Read-modify-write of field 8 in the id-0 row; the other fields are written back as read.
     */
    private boolean incrementSynced() {
        try {
            table = new RecordTable(store);
        } catch (RecordStoreException e) {
                System.out.println("Could not create player record store");
                return false;
            } catch (IOException e) {
                System.out.println("Error storing field list");
                return false;
        }

        // findRecordId assigns table again, so the read below uses the table it built rather than
        // the one above.
        int recordID = findRecordId(0);

        try {
            Object[] data = table.readRecord(recordID);

            int synced = ((Integer) data[8]).intValue();
            // A stored 2 becomes 3 and is written back as the string "3".
            synced++;
            
            data[8] = Integer.toString(synced);

            table.writeRecord(recordID, data);
        } catch (IOException e) {
            return false;
        } catch (RecordStoreException e) {
            return false;
        }

        fieldList = null;
        table = null;

        return true;
    }
}
