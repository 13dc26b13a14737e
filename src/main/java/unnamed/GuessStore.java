/*
 * Stores player guesses in a record store named "guess", using RecordSchema and RecordTable with
 * an eight-field row. ensureStore must run first: it opens the store and, when the store is new,
 * writes the schema and one seed row. Every other method builds a fresh RecordTable on this.store,
 * uses the shared enumeration field, and destroys that enumeration before returning. saveGuess
 * either overwrites the last record matching the guess id, or appends a row and then adds one to
 * field 6 of the last record matched by IntMatchFilter(0); getLastSynced reads that field back.
 * Caught record-store and I/O failures end in null, false, 0 or -1 rather than an exception.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class GuessStore extends StoreBase {

   public GuessStore() {
      this.storeName = "guess";
   }

   /**
    * Call this before any other method, since they all use this.store. It returns whether opening,
    * or first-time creation, succeeded.
    */
   public final boolean ensureStore() {
      if ( !this.storeExists() ) {
         super.openStore( "guess" );

         // openStore's result is ignored here, and success is decided by createStore alone.
         return this.createStore();
      }
      return super.openStore( "guess" );

   }

   private boolean createStore() {
      // Eight fields. The loaders read fields typed 5 back as Integer and field 4, typed 6, as
      // Long.
      this.schema = new RecordSchema( 8 );
      this.schema.setFieldType( 0, (byte) 5 );
      this.schema.setFieldName( 0, "guess id" );
      this.schema.setFieldType( 1, (byte) 5 );
      this.schema.setFieldName( 1, "guess id" );
      this.schema.setFieldType( 2, (byte) 5 );
      this.schema.setFieldName( 2, "player id" );
      this.schema.setFieldType( 3, (byte) 5 );
      this.schema.setFieldName( 3, "guess" );
      this.schema.setFieldType( 4, (byte) 6 );
      this.schema.setFieldName( 4, "time" );
      this.schema.setFieldType( 5, (byte) 5 );
      this.schema.setFieldName( 5, "points" );
      this.schema.setFieldType( 6, (byte) 5 );
      this.schema.setFieldName( 6, "synced" );
      this.schema.setFieldType( 7, (byte) 7 );
      this.schema.setFieldName( 7, "temp" );
      Object[][] sampleData = new Object[1][];
      // The single seed row is all "0" except field 6, which is "1".
      sampleData[0] = new Object[] { "0", "0", "0", "0", "0", "0", "1", "0" };

      try {
         this.schema.create( this.store, -1 );
         this.table = new RecordTable( this.store );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Could not create guess record store" );

         return false;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error storing field list" );

         return false;

      }
      try {
         int[] recordIds = new int[sampleData.length];
         for ( int i = 0; i < sampleData.length; ++i ) {
            recordIds[i] = this.table.addRecord( sampleData[i] );
         }

      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Error adding record" );

         return false;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error writing field" );

         return false;
      }
      // Schema and table are dropped so the next call builds them again.
      this.schema = null;
      this.table = null;

      return true;
   }

   /**
    * Returns the stored guesses other than the seed row, or null when the seed row is the only
    * record or a caught read error occurs.
    */
   public final PlayerRecord[] loadRecords() {
      try {
         this.table = new RecordTable( this.store );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Could not create guess RS" );

         return null;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error storing field list" );

         return null;

      }
      int count = 0;
      try {
         this.enumeration = this.store.enumerateRecords( null, null, false );
         count = this.store.getNumRecords();
         // A count of one means only the seed row from createStore exists.
         if ( count == 1 ) {
            this.enumeration.destroy();
            return null;
         }
      }
      catch ( RecordStoreNotOpenException rsnoe ) {
         rsnoe.printStackTrace();
         if ( this.enumeration != null ) this.enumeration.destroy();

         return null;
      }
      this.schema = this.table.getSchema();
      // One slot fewer than the record count, matching the single seed row.
      PlayerRecord[] list = new PlayerRecord[count - 1];
      int counter = 0;
      while ( this.enumeration.hasNextElement() ) {
         try {
            int rid = this.enumeration.nextRecordId();
            Object[] row = this.table.readRecord( rid );
            // Rows with a null temp field are skipped and take no slot.
            if ( row[7] == null ) {
               continue;
            }
            PlayerRecord pr = new PlayerRecord();
            pr.id = ( (Integer) row[0] ).intValue();
            pr.guessId = ( (Integer) row[1] ).intValue();
            pr.playerId = ( (Integer) row[2] ).intValue();
            pr.guess = ( (Integer) row[3] ).intValue();
            pr.time = ( (Long) row[4] ).longValue();
            pr.points = ( (Integer) row[5] ).intValue();
            ( (Integer) row[6] ).intValue();
            list[counter] = pr;
            ++counter;
         }
         catch ( InvalidRecordIDException irie ) {
            irie.printStackTrace();
            this.enumeration.destroy();
            return null;
         }
         catch ( RecordStoreException rse ) {
            this.enumeration.destroy();
            return null;
         }
         catch ( IOException ioe ) {
            this.enumeration.destroy();
            return null;
         }
      }
      this.enumeration.destroy();
      this.table = null;
      return list;
   }

   /**
    * If a record matching r.id exists, it is overwritten. Record ids start at 1, so 0 means no
    * match. Otherwise a new row is appended with field 6 set to "0", and then incrementSynced
    * runs.
    */
   public final boolean saveGuess( PlayerRecord r ) {
      if ( this.findLastRecordId( r.id ) > 0 ) {
         return this.updateRecord( r, this.findLastRecordId( r.id ) );
      }
      // Values are written as strings, in the same form as the seed row.
      Object[] row = new Object[8];
      row[0] = Integer.toString( r.id );
      row[1] = Integer.toString( r.guessId );
      row[2] = Integer.toString( r.playerId );
      row[3] = Integer.toString( r.guess );
      row[4] = Long.toString( r.time );
      row[5] = Integer.toString( r.points );
      row[6] = "0";
      row[7] = "temp";
      try {
         this.table = new RecordTable( this.store );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Could not create guess record store" );

         return false;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error storing field list" );

         return false;

      }
      try {
         this.table.addRecord( row );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Error adding record" );

         return false;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error writing field" );

         return false;
      }
      this.schema = null;
      this.table = null;
      this.incrementSynced();

      return true;
   }

   /**
    * Overwrites every field of the given record, including setting field 6 back to "0".
    */
   private boolean updateRecord( PlayerRecord r, int recordID ) {
      try {
         this.table = new RecordTable( this.store );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Could not create player record store" );

         return false;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error storing field list" );

         return false;
      }
      try {
         Object[] row = this.table.readRecord( recordID );
         row[0] = Integer.toString( r.id );
         row[1] = Integer.toString( r.guessId );
         row[2] = Integer.toString( r.playerId );
         row[3] = Integer.toString( r.guess );
         row[4] = Long.toString( r.time );
         row[5] = Integer.toString( r.points );
         row[6] = "0";
         row[7] = "temp";

         this.table.writeRecord( recordID, row );
      }
      catch ( IOException ioe ) {
         return false;
      }
      catch ( RecordStoreException rse ) {
         return false;
      }
      this.schema = null;
      this.table = null;
      return true;
   }

   /**
    * Collects every record accepted by FieldMatcher(0), into an array sized exactly to the
    * enumeration's count. Returns null when nothing matches or a caught read error occurs.
    */
   public final PlayerRecord[] loadNotes() {
      try {
         this.table = new RecordTable( this.store );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Could not create guess note RS" );
         if ( this.enumeration != null ) this.enumeration.destroy();

         return null;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error storing field list" );
         if ( this.enumeration != null ) this.enumeration.destroy();

         return null;
      }
      FieldMatcher m = new FieldMatcher( 0 );
      int num = 0;
      try {
         this.enumeration = this.store.enumerateRecords( m, null, false );
         num = this.enumeration.numRecords();
      }
      catch ( RecordStoreNotOpenException rsnoe ) {
         rsnoe.printStackTrace();
         if ( this.enumeration != null ) this.enumeration.destroy();

         return null;
      }
      if ( num <= 0 ) {
         this.enumeration.destroy();

         return null;
      }
      // The array size equals numRecords, so each match fills one slot.
      PlayerRecord[] list = new PlayerRecord[num];
      int counter = 0;
      while ( this.enumeration.hasNextElement() ) {
         try {
            int rid = this.enumeration.nextRecordId();
            Object[] row = this.table.readRecord( rid );
            list[counter] = new PlayerRecord( ( (Integer) row[0] ).intValue(), ( (Integer) row[1] ).intValue(),
                  ( (Integer) row[2] ).intValue(), ( (Integer) row[3] ).intValue(), ( (Long) row[4] ).longValue(),
                  ( (Integer) row[5] ).intValue(), ( (Integer) row[6] ).intValue() );
            ++counter;
         }
         catch ( InvalidRecordIDException irie ) {
            irie.printStackTrace();
            this.enumeration.destroy();
            return null;
         }
         catch ( RecordStoreException rse ) {
            this.enumeration.destroy();
            return null;
         }
         catch ( IOException ioe ) {
            this.enumeration.destroy();
            return null;
         }
      }
      this.enumeration.destroy();
      this.table = null;
      return list;
   }

   /**
    * Returns the id of the last record the enumeration yields for IntMatchFilter(speciesId), or 0
    * when none match or an error is caught. It also replaces this.table, and callers keep using
    * the replacement.
    */
   private int findLastRecordId( int speciesId ) {
      try {
         this.table = new RecordTable( this.store );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Could not create Guess  RS" );
         if ( this.enumeration != null ) this.enumeration.destroy();

         return 0;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error storing field list" );
         if ( this.enumeration != null ) this.enumeration.destroy();

         return 0;
      }
      IntMatchFilter m = new IntMatchFilter( speciesId );
      try {
         this.enumeration = this.store.enumerateRecords( m, null, false );
      }
      catch ( RecordStoreNotOpenException rsnoe ) {
         rsnoe.printStackTrace();
         if ( this.enumeration != null ) this.enumeration.destroy();
         return 0;
      }
      // rid is overwritten on every step. With no comparator the order is unspecified, so the
      // result is whichever match comes last.
      int rid = 0;
      while ( this.enumeration.hasNextElement() ) {
         try {
            rid = this.enumeration.nextRecordId();
         }
         catch ( InvalidRecordIDException irie ) {
            irie.printStackTrace();
            this.enumeration.destroy();
            return 0;
         }
      }
      this.enumeration.destroy();
      return rid;
   }

   /**
    * Reads field 6 of the last record matched by IntMatchFilter(0), the same record
    * incrementSynced updates. It returns -1 when there is no such record or a caught error occurs.
    */
   public final int getLastSynced() {
      try {
         this.table = new RecordTable( this.store );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Could not create Guess RS" );

         return -1;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error storing field list" );

         return -1;
      }
      IntMatchFilter m = new IntMatchFilter( 0 );
      int rid = 0;
      try {
         this.enumeration = this.store.enumerateRecords( m, null, false );
         while ( this.enumeration.hasNextElement() ) {
            rid = this.enumeration.nextRecordId();
         }
      }
      catch ( InvalidRecordIDException irie ) {
         irie.printStackTrace();
         this.enumeration.destroy();

         return -1;
      }
      catch ( RecordStoreNotOpenException e ) {
         System.out.println( "Error" );
         if ( this.enumeration != null ) this.enumeration.destroy();

         return -1;
      }
      this.enumeration.destroy();
      // A rid of 0 means nothing matched.
      if ( rid == 0 ) {
         this.table = null;
         return -1;
      }
      Object[] row = null;
      try {
         row = this.table.readRecord( rid );
      }
      catch ( IOException e ) {
         e.printStackTrace();

         return -1;
      }
      catch ( RecordStoreException e ) {
         e.printStackTrace();

         return -1;
      }
      int result = ( (Integer) row[6] ).intValue();
      this.table = null;
      return result;
   }

   /**
    * Adds one to field 6 of the last record matched by IntMatchFilter(0). It returns false if
    * reading or writing that record fails.
    */
   private boolean incrementSynced() {
      try {
         this.table = new RecordTable( this.store );
      }
      catch ( RecordStoreException rse ) {
         System.out.println( "Could not create player record store" );

         return false;
      }
      catch ( IOException ioe ) {
         System.out.println( "Error storing field list" );

         return false;
      }
      int lastId = this.findLastRecordId( 0 );
      try {
         Object[] row = this.table.readRecord( lastId );
         // The incremented value is stored back as a string, like every other write in this class.
         row[6] = Integer.toString( ( (Integer) row[6] ).intValue() + 1 );

         this.table.writeRecord( lastId, row );
      }
      catch ( IOException ioe ) {
         return false;
      }
      catch ( RecordStoreException rse ) {
         return false;
      }
      this.schema = null;
      this.table = null;
      return true;
   }

}
