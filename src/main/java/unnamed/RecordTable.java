/*
 * Stores rows of typed values in a MIDP RecordStore, using a schema read from record 1 to decide
 * how each column is encoded. addRecord and writeRecord turn an Object array into bytes through
 * encodeValues, converting each value to its column's type. readRecord decodes stored bytes back
 * into boxed values in column order. The streams and byte buffers are created on first use and
 * then reused, which is why the public record methods are synchronized. Checked store and I/O
 * errors are rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordTable
{
    /**
     * Shared Boolean instances that readRecord returns for boolean columns instead of creating new
     * objects on every read.
     */
    private static Boolean trueValue;
    private static Boolean falseValue;
    /**
     * Read side: recordBytes is the buffer that inputBuffer exposes to dataIn.
     */
    private ResettableByteStream inputBuffer;
    /**
     * Write side: encodeValues writes through dataOut into outputBuffer, which is reset before
     * each row.
     */
    private ExposedByteStream outputBuffer;
    private byte[] recordBytes;
    private DataInputStream dataIn;
    private DataOutputStream dataOut;
    private RecordSchema schema;
    private RecordStore store;
    
    static {
        RecordTable.trueValue = new Boolean(true);
        RecordTable.falseValue = new Boolean(false);
    }
    
    public RecordTable(final RecordStore recordStore) throws IOException, RecordStoreException {
        this(recordStore, 1);
    }
    
    private RecordTable(final RecordStore store, final int n) throws IOException {
        final RecordSchema schema = new RecordSchema();
        final byte[] record;
        try {
            // The schema is always read from record 1. RMS never reuses record ids, so data rows
            // added later get ids from 2 up.
            record = store.getRecord(1);
        }
        catch (RecordStoreException ex) {
            throw sneakyThrow(ex);
        }
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(record);
        // Column count and types from the schema drive both encoding and decoding, so the schema
        // must be parsed before any row is read or written.
        schema.readFrom(new DataInputStream(byteArrayInputStream));
        byteArrayInputStream.close();
        this.store = store;
        this.schema = schema;
    }
    
    private RecordTable(final RecordStore store, final RecordSchema schema) {
        this.store = store;
        this.schema = schema;
    }
    
    /**
     * Returns the new record id given by RecordStore.addRecord.
     */
    public final synchronized int addRecord(final Object[] array) throws IOException, RecordStoreException {
        try {
            this.encodeValues(array);
            final byte[] bytes = this.outputBuffer.getBytes();
            return this.store.addRecord(bytes, 0, bytes.length);
        }
        catch (RecordStoreException ex) {
            throw sneakyThrow(ex);
        }
    }
    
    public final RecordSchema getSchema() {
        return this.schema;
    }
    
    /**
     * Decodes record n into one boxed value per schema column, in column order.
     */
    public final synchronized Object[] readRecord(final int n) throws IOException, RecordStoreException {
        try {
            final int recordSize = this.store.getRecordSize(n);
            // The buffer only grows: it is reallocated when it is null or smaller than the record,
            // otherwise it is reused. For example, reading sizes 40, 20 and 60 allocates 40,
            // reuses it, then allocates 60.
            if (this.recordBytes == null || this.recordBytes.length < recordSize) {
                this.recordBytes = new byte[recordSize];
            }
            // dataIn is created once over inputBuffer; later reads only hand the current array to
            // inputBuffer through setBuffer.
            if (this.inputBuffer == null) {
                this.inputBuffer = new ResettableByteStream(this.recordBytes);
                this.dataIn = new DataInputStream(this.inputBuffer);
            }
            else {
                this.inputBuffer.setBuffer(this.recordBytes);
            }
            this.store.getRecord(n, this.recordBytes, 0);
            final int columnCount = this.schema.getColumnCount();
            final Object[] array = new Object[columnCount];
            // Fields are read back in the same order and width that encodeValues wrote them, so
            // the stored bytes must match the current schema.
            for (int i = 0; i < columnCount; ++i) {
                final byte columnType = this.schema.getColumnType(i);
                Object o;
                switch (columnType) {
                    case 1: {
                        if (this.dataIn.readBoolean()) {
                            o = RecordTable.trueValue;
                        }
                        else {
                            o = RecordTable.falseValue;
                        }
                        break;
                    }
                    case 2: {
                        o = new Byte(this.dataIn.readByte());
                        break;
                    }
                    case 3: {
                        o = new Character(this.dataIn.readChar());
                        break;
                    }
                    case 4: {
                        o = new Short(this.dataIn.readShort());
                        break;
                    }
                    case 5: {
                        o = new Integer(this.dataIn.readInt());
                        break;
                    }
                    case 6: {
                        o = new Long(this.dataIn.readLong());
                        break;
                    }
                    // String columns carry a one-byte flag. A flag of 1 is followed by a UTF
                    // string; any other value means null, and no string bytes follow.
                    case 7: {
                        if (this.dataIn.readByte() == 1) {
                            o = this.dataIn.readUTF();
                        }
                        else {
                            o = null;
                        }
                        break;
                    }
                    case 8: {
                        o = new Double(this.dataIn.readDouble());
                        break;
                    }
                    // Unknown type codes yield null and consume no bytes.
                    default: {
                        o = null;
                        break;
                    }
                }
                array[i] = o;
            }
            return array;
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    
    /**
     * Converts a value for byte, short and int columns. Booleans become 1 or 0 and longs keep
     * their low 32 bits; any other non-null value is parsed from toString. Null or unparsable text
     * gives 0. For example, a Double 4.2 parses "4.2", fails, and gives 0.
     */
    private static int toInt(final Object o) {
        if (o instanceof Integer) {
            return ((Integer)o).intValue();
        }
        if (o instanceof Boolean) {
            if (((Boolean)o).booleanValue()) {
                return 1;
            }
            return 0;
        }
        if (o instanceof Byte) {
            return ((Byte)o).byteValue();
        }
        if (o instanceof Character) {
            return ((Character)o).charValue();
        }
        if (o instanceof Short) {
            return ((Short)o).shortValue();
        }
        if (o instanceof Long) {
            // The cast keeps only the low 32 bits, so 4294967297L becomes 1.
            return (int)((Long)o).longValue();
        }
        if (o != null) {
            try {
                return Integer.parseInt(o.toString());
            }
            catch (NumberFormatException ex) {
                return 0;
            }
        }
        return 0;
    }
    
    /**
     * Same rules as toInt but widened to long. Long.parseLong rejects decimals, so the text "12.5"
     * gives 0.
     */
    private static long toLong(final Object o) {
        if (o instanceof Integer) {
            return ((Integer)o).longValue();
        }
        if (o instanceof Boolean) {
            if (((Boolean)o).booleanValue()) {
                return 1L;
            }
            return 0L;
        }
        if (o instanceof Byte) {
            return ((Byte)o).byteValue();
        }
        if (o instanceof Character) {
            return ((Character)o).charValue();
        }
        if (o instanceof Short) {
            return ((Short)o).shortValue();
        }
        if (o instanceof Long) {
            return ((Long)o).longValue();
        }
        if (o != null) {
            try {
                return Long.parseLong(o.toString());
            }
            catch (NumberFormatException ex) {
                return 0L;
            }
        }
        return 0L;
    }
    
    /**
     * Same rules for double columns. An Integer matches none of the type tests and reaches the
     * parse branch: Integer 7 parses "7" and gives 7.0.
     */
    private static double toDouble(final Object o) {
        if (o instanceof Double) {
            return ((Double)o).doubleValue();
        }
        if (o instanceof Boolean) {
            if (((Boolean)o).booleanValue()) {
                return 1.0;
            }
            return 0.0;
        }
        if (o instanceof Byte) {
            return ((Byte)o).byteValue();
        }
        if (o instanceof Character) {
            return ((Character)o).charValue();
        }
        if (o instanceof Short) {
            return ((Short)o).shortValue();
        }
        if (o instanceof Long) {
            return ((Long)o).longValue();
        }
        if (o != null) {
            try {
                return Double.parseDouble(o.toString());
            }
            catch (NumberFormatException ex) {
                return 0.0;
            }
        }
        return 0.0;
    }
    
    /**
     * Overwrites record n with the encoded row; n must already exist in the store, or
     * RecordStore.setRecord fails.
     */
    public final synchronized void writeRecord(final int n, final Object[] array) throws IOException, RecordStoreException {
        try {
            this.encodeValues(array);
            final byte[] bytes = this.outputBuffer.getBytes();
            this.store.setRecord(n, bytes, 0, bytes.length);
        }
        catch (RecordStoreException ex) {
            throw sneakyThrow(ex);
        }
    }
    
    /**
     * Encodes one row into outputBuffer following the schema. Columns past the end of the array,
     * or all columns for a null array, get null, which is written as false, 0, '\0' or the
     * null-string flag. Array entries past the column count are ignored.
     */
    private void encodeValues(final Object[] array) {
        try {
            final int columnCount = this.schema.getColumnCount();
            int length;
            if (array != null) {
                length = array.length;
            }
            else {
                length = 0;
            }
            // Created on the first write and reset on later writes, so bytes from the previous row
            // never precede the new one.
            if (this.outputBuffer == null) {
                this.outputBuffer = new ExposedByteStream();
                this.dataOut = new DataOutputStream(this.outputBuffer);
            }
            else {
                this.outputBuffer.reset();
            }
            for (int i = 0; i < columnCount; ++i) {
                final byte columnType = this.schema.getColumnType(i);
                Object o;
                if (i < length) {
                    o = array[i];
                }
                else {
                    o = null;
                }
                // The switch has no default, so unknown type codes write no bytes, matching
                // readRecord, which reads none for them.
                switch (columnType) {
                    case 1: {
                        boolean b;
                        // Booleans pass through. Other values are true only for the trimmed text
                        // "true" or a nonzero toInt result: " true " and Integer 5 give true,
                        // while "yes" parses to 0 and gives false.
                        if (o instanceof Boolean) {
                            b = ((Boolean)o).booleanValue();
                        }
                        else if (o != null) {
                            final String trim;
                            if ((trim = o.toString().trim()).equals("true")) {
                                b = true;
                            }
                            else if (trim.equals("false")) {
                                b = false;
                            }
                            else {
                                b = (toInt(o) != 0);
                            }
                        }
                        else {
                            b = false;
                        }
                        this.dataOut.writeBoolean(b);
                        continue;
                    }
                    case 3: {
                        final DataOutputStream dataOut = this.dataOut;
                        final char c;
                        if (o instanceof Character) {
                            c = ((Character)o).charValue();
                        }
                        else if (o != null) {
                            final String s;
                            // Takes the first character of toString, or '\0' for an empty string
                            // or null.
                            if ((s = o.toString()).length() > 0) {
                                c = s.charAt(0);
                            }
                            else {
                                c = '\0';
                            }
                        }
                        else {
                            c = '\0';
                        }
                        dataOut.writeChar(c);
                        continue;
                    }
                    case 2: {
                        // The narrowing cast keeps only the low 8 bits, so an int 300 in a byte
                        // column is stored as 44.
                        this.dataOut.write((byte)toInt(o));
                        continue;
                    }
                    case 4: {
                        this.dataOut.writeShort((short)toInt(o));
                        continue;
                    }
                    case 5: {
                        this.dataOut.writeInt(toInt(o));
                        continue;
                    }
                    case 6: {
                        this.dataOut.writeLong(toLong(o));
                        continue;
                    }
                    case 8: {
                        this.dataOut.writeDouble(toDouble(o));
                        continue;
                    }
                    // Writes flag 1 plus writeUTF for a value, or flag 0 alone for null, matching
                    // readRecord's case 7.
                    case 7: {
                        if (o != null) {
                            final String s2 = o.toString();
                            this.dataOut.writeByte(1);
                            this.dataOut.writeUTF(s2);
                            continue;
                        }
                        this.dataOut.writeByte(0);
                        continue;
                    }
                }
            }
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(ex), so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
