/*
 * Record-store-backed settings holding a single row of seven fields. initialize must run first: it
 * opens the store and, on first use, writes the schema and a default row. loadSettings and
 * saveSettings then each build their own RecordTable and address that row by record ID 2.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

public final class SettingsStore extends StoreBase {
    public SettingsStore() {
        super();
        this.storeName = "settings";
    }

    public final boolean initialize() {
        // Only a new store gets the schema and default row, so saved values are never overwritten
        // by defaults; in that branch the result of openStore is not checked.
        if (!this.storeExists()) {
            super.openStore("settings");
            return this.createStore();
        }
        return super.openStore("settings");
    }

    private boolean createStore() {
        // Seven fields in a fixed order; loadSettings and saveSettings index them by position, so
        // reordering here breaks both.
        this.schema = new RecordSchema(7);
        // Fields of type 7 come back from loadSettings as String and fields of type 5 as Integer,
        // matching the casts there.
        this.schema.setFieldType(0, (byte)7);
        this.schema.setFieldName(0, "unique id");
        this.schema.setFieldType(1, (byte)7);
        this.schema.setFieldName(1, "username");
        this.schema.setFieldType(2, (byte)7);
        this.schema.setFieldName(2, "password");
        this.schema.setFieldType(3, (byte)5);
        this.schema.setFieldName(3, "sound");
        this.schema.setFieldType(4, (byte)5);
        this.schema.setFieldName(4, "music");
        this.schema.setFieldType(5, (byte)5);
        this.schema.setFieldName(5, "hide guesses");
        this.schema.setFieldType(6, (byte)5);
        this.schema.setFieldName(6, "guess once");
        try {
            this.schema.create(this.store, -1);
            this.table = new RecordTable(this.store);
        }
        catch (RecordStoreException ex) {
            System.out.println("Could not create location record store");
            return false;
        }
        catch (IOException ex) {
            System.out.println("Error storing field list");
            return false;
        }
        try {
            // Default row: blank id, name and password, with sound on, music off, hide guesses on
            // and guess once off, written as decimal strings.
            this.table.addRecord(new Object[] { "", "", "", "1", "0", "1", "0" });
        }
        catch (RecordStoreException ex) {
            System.out.println("Error adding record");
            return false;
        }
        catch (IOException ex) {
            System.out.println("Error writing field");
            return false;
        }
        // Cleared on success so later load and save calls start from a fresh RecordTable.
        this.schema = null;
        this.table = null;
        return true;
    }

    /**
     * Returns null on any store failure, so callers must check for null.
     */
    public final Settings loadSettings() {
        try {
            this.table = new RecordTable(this.store);
        }
        catch (RecordStoreException ex) {
            System.out.println("Could not create Setting RS");
            return null;
        }
        catch (IOException ex) {
            System.out.println("Error storing field list");
            return null;
        }
        Object[] record = null;
        try {
            record = this.table.readRecord(2);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        catch (RecordStoreException ex) {
            ex.printStackTrace();
            return null;
        }
        // Fields 3 to 6 map in order to sfxVolume, musicVolume, hideGuesses and guessOnce.
        final Settings settings = new Settings((String)record[0], (String)record[1], (String)record[2], ((Integer)record[3]).intValue(), ((Integer)record[4]).intValue(), ((Integer)record[5]).intValue(), ((Integer)record[6]).intValue());
        this.table = null;
        return settings;
    }

    public final boolean saveSettings(final Settings settings) {
        try {
            this.table = new RecordTable(this.store);
        }
        catch (RecordStoreException ex) {
            System.out.println("Could not create player record store");
            return false;
        }
        catch (IOException ex) {
            System.out.println("Error storing field list");
            return false;
        }
        try {
            Object[] readRecord = null;
            // Reads the existing row and then overwrites every field, so the write keeps the row's
            // shape and ID.
            readRecord = this.table.readRecord(2);
            readRecord[0] = settings.hash;
            readRecord[1] = settings.username;
            readRecord[2] = settings.password;
            // Integer settings are stored as decimal strings, in the same form as the default row.
            readRecord[3] = Integer.toString(settings.sfxVolume);
            readRecord[4] = Integer.toString(settings.musicVolume);
            readRecord[5] = Integer.toString(settings.hideGuesses);
            readRecord[6] = Integer.toString(settings.guessOnce);
            // Both failure paths below return false and leave table set.
            this.table.writeRecord(2, readRecord);
        }
        catch (IOException ex) {
            return false;
        }
        catch (RecordStoreException ex) {
            return false;
        }
        this.schema = null;
        this.table = null;
        return true;
    }
}
