/*
 * Keeps parallel arrays of column types and names, sized by the constructor or replaced by
 * readFrom. create writes them with a DataOutputStream and either adds a new record or overwrites
 * one in the given store. readFrom reads the same layout back. setFieldType and setFieldName only
 * forward to setType and setName.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Column types and names of a RecordTable, stored as a short count, the type bytes, then the names.
 */
public final class RecordSchema
{
    private byte[] types;
    private String[] names;
    
    public RecordSchema() {
        this(0);
    }
    
    /**
     * n fixes the column count. setType, setName and getColumnType throw for any index outside 0
     * to n-1.
     */
    public RecordSchema(final int n) {
        this.types = new byte[n];
        this.names = new String[n];
    }
    
    public final void setType(final int i, final byte type) {
        this.types[i] = type;
    }
    
    public final void setName(final int i, final String name) {
        this.names[i] = name;
    }
    
    public final void setFieldType(final int i, final byte type) {
        setType(i, type);
    }
    
    public final void setFieldName(final int i, final String name) {
        setName(i, name);
    }
    
    public final int getColumnCount() {
        return this.types.length;
    }
    
    public final byte getColumnType(final int i) {
        return this.types[i];
    }
    
    /**
     * Adds the schema as a new record when id is below 1, else overwrites record id.
     */
    public final void create(final RecordStore store, final int id) throws IOException, RecordStoreException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        // Layout: column count as a short, then one type byte per column, then one UTF name per
        // column. readFrom must read them in the same order.
        out.writeShort(this.types.length);
        out.write(this.types);
        for (int i = 0; i < this.names.length; ++i) {
            // writeUTF cannot take null, so a name never set is written as an empty string and
            // reads back as "" rather than null.
            out.writeUTF(this.names[i] == null ? "" : this.names[i]);
        }
        out.close();
        final byte[] data = bytes.toByteArray();
        // RecordStore ids start at 1, so 0 or a negative id means the schema has no record yet and
        // a new one is added.
        if (id < 1) {
            store.addRecord(data, 0, data.length);
        }
        else {
            store.setRecord(id, data, 0, data.length);
        }
    }
    
    public final void readFrom(final DataInputStream in) throws IOException {
        final int n = in.readShort();
        this.types = new byte[n];
        this.names = new String[n];
        // readFully throws EOFException if the record holds fewer type bytes than the stored
        // count.
        in.readFully(this.types);
        for (int i = 0; i < n; ++i) {
            this.names[i] = in.readUTF();
        }
    }
}
