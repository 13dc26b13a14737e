/*
 * Keeps a "locations" record store of five-field rows (location id, name, image path, times
 * played, synced) and offers lookup, listing, save, delete and a counter. initialize must be
 * called first; when the store is missing, it creates the schema and a seed row with location id
 * 0. Each operation builds a new RecordTable over the shared store field and sets table back to
 * null on its success path; enumeration is also a shared field. The row with id 0 holds a counter
 * in its fifth field: saveLocation raises it after each new row and getSynced returns it. Failures
 * are printed and reported as null, false, 0 or -1.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class LocationStore extends StoreBase {
	
	
	public LocationStore() {
		storeName = "locations";
	}
	
	
	/**
	 * When the store is missing, it is opened and the result comes from createStore, not from
	 * openStore. Otherwise the result comes from openStore.
	 */
	public final boolean initialize() {
		if ( !storeExists() ) {
			super.openStore( "locations" );
			return createStore();
		} else {
			return super.openStore( "locations" );
		}
	}
	
	
	/**
	 * Writes a five-field schema to the new store and adds one seed row. It returns false on the
	 * first failure, leaving schema and table set.
	 */
	private boolean createStore() {
		//create schema
		schema = new RecordSchema( 5 );
		// Fields 0, 3 and 4 share type code 5, and fields 1 and 2 share type code 7.
		schema.setFieldType( 0, (byte) 5 );
		schema.setFieldName( 0, "location id" );
		schema.setFieldType( 1, (byte) 7 );
		schema.setFieldName( 1, "name" );
		schema.setFieldType( 2, (byte) 7 );
		schema.setFieldName( 2, "image path" );
		schema.setFieldType( 3, (byte) 5 );
		schema.setFieldName( 3, "times played" );
		schema.setFieldType( 4, (byte) 5 );
		schema.setFieldName( 4, "synced" );
		//create first item
		Object[][] defaults = new Object[ 1 ][];
		// The seed row has location id "0" and a fifth field of "1". That fifth field is the value
		// getSynced reads and incrementCount raises.
		defaults[ 0 ] = new Object[] {
			"0",
			"0",
			"0",
			"0",
			"1"
		};
		//create table
		try {
			schema.create( store, -1 );
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create location record store" );
			return false;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			return false;
		}
		//enter defaults
		try {
			int[] ids = new int[ defaults.length ];
			for ( int i=0; i < defaults.length; i++ ) {
				ids[ i ] = table.addRecord( defaults[ i ] );
			}
		} catch ( RecordStoreException rse ) {
			System.out.println( "Error adding record" );
			return false;
		} catch ( IOException ioe ) {
			System.out.println( "Error writing field" );
			return false;
		}
		//cleanup
		schema = null;
		table = null;
		return true;
	}
	
	
	/**
	 * Returns the row whose location id equals id, or null when none matches or a read fails.
	 */
	public final CityRecord findLocation( int id ) {
		int recordId;
		//create table access
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create Location RS" );
			return null;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			return null;
		}
		//initialize enumeration
		IdFilter filter  = new IdFilter( id );
		try {
			enumeration = store.enumerateRecords( filter, null, false );
			// Stays 0 when nothing matches. Record-store IDs start at 1, so 0 can serve as "not
			// found".
			recordId = 0;
		} catch ( RecordStoreNotOpenException rsnoe ) {
			System.out.println( "Error" );
			if ( enumeration != null ) enumeration.destroy();
			return null;
		}
		//enumerate records
		while ( enumeration.hasNextElement() ) {
			try {
				// When several rows match, the last one enumerated wins. With a null comparator,
				// the enumeration order is not defined.
				recordId = enumeration.nextRecordId();
			} catch ( InvalidRecordIDException irie ) {
				irie.printStackTrace();
				enumeration.destroy();
				return null;
			}
		}
		//cleanup
		enumeration.destroy();
		if ( recordId == 0 ) {
			table = null;
			return null;
		}
		//read record
		Object[] data = null;
		try {
			data = table.readRecord( recordId );
		} catch ( IOException ioe ) {
			ioe.printStackTrace();
			return null;
		} catch ( RecordStoreException rse ) {
			rse.printStackTrace();
			return null;
		}
		// Fields 0, 3 and 4 are read back as Integer, and fields 1 and 2 as String.
		CityRecord city = new CityRecord(
			((Integer) data[ 0 ]).intValue(),
			(String) data[ 1 ],
			(String) data[ 2 ],
			((Integer) data[ 3 ]).intValue(),
			((Integer) data[ 4 ]).intValue()
		);
		table = null;
		return city;
	}
	
	
	/**
	 * Reads every row into a CityRecord array sized one less than the record count. It returns
	 * null when the store holds exactly one record or when any read fails.
	 */
	public final CityRecord[] listLocations() {
		int recordId;
		CityRecord[] cities;
		CityRecord city;
		int index = 0;
		//create table access
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create location RS" );
			return null;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			return null;
		}
		//initialize enumeration
		int numRecords;
		try {
			enumeration = store.enumerateRecords( null, null, false );
			numRecords = store.getNumRecords();
			// A count of 1 means only the seed row exists.
			if ( numRecords == 1 ) {
				enumeration.destroy();
				return null;
			}
		} catch ( RecordStoreNotOpenException rsnoe ) {
			rsnoe.printStackTrace();
			if ( enumeration != null ) enumeration.destroy();
			return null;
		}
		schema = table.getSchema();
		//prepare array
		cities = new CityRecord[ numRecords - 1 ];
		//enumerate records
		while ( enumeration.hasNextElement() ) {
			try {
				recordId = enumeration.nextRecordId();
				Object[] data = table.readRecord( recordId );
				// A row with a null name is skipped without moving index, so the slots at the end
				// of the array stay null.
				if ( data[ 1 ] == null ) {
					continue;
				}
				city = new CityRecord();
				city.id = ((Integer) data[ 0 ]).intValue();
				city.name = (String) data[ 1 ];
				city.imagePath = (String) data[ 2 ];
				city.timesPlayed = ((Integer) data[ 3 ]).intValue();
				//synced flag is read but not stored
				((Integer) data[ 4 ]).intValue();
				cities[ index ] = city;
				index++;
			} catch ( InvalidRecordIDException irie ) {
				irie.printStackTrace();
				enumeration.destroy();
				return null;
			} catch ( RecordStoreException rsle ) {
				enumeration.destroy();
				return null;
			} catch ( IOException ioe ) {
				enumeration.destroy();
				return null;
			}
		}
		//return list
		enumeration.destroy();
		table = null;
		return cities;
	}
	
	
	/**
	 * Reads the record, overwrites all five fields from city and writes it back. The synced field
	 * is always reset to "0".
	 */
	private boolean updateLocation( CityRecord city, int recordId ) {
		//create table access
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create player record store" );
			return false;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			return false;
		}
		//update record
		try {
			Object[] data = table.readRecord( recordId );
			data[ 0 ] = Integer.toString( city.id );
			data[ 1 ] = city.name;
			data[ 2 ] = city.imagePath;
			data[ 3 ] = Integer.toString( city.timesPlayed );
			data[ 4 ] = "0";
			table.writeRecord( recordId, data );
		} catch ( IOException ioe ) {
			return false;
		} catch ( RecordStoreException rse ) {
			return false;
		}
		//cleanup
		schema = null;
		table = null;
		return true;
	}
	
	
	/**
	 * Updates the existing row when a row with this location id exists. Otherwise it adds a new
	 * row with synced "0" and then raises the counter in row 0. The counter is raised only on that
	 * add path.
	 */
	public final boolean saveLocation( CityRecord city ) {
		// findRecordId builds its own table and runs twice on the update path. Any positive result
		// is a real record ID.
		if ( findRecordId( city.id ) > 0 ) {
			return updateLocation( city, findRecordId( city.id ) );
		}
		Object[] data = new Object[ 5 ];
		data[ 0 ] = Integer.toString( city.id );
		data[ 1 ] = city.name;
		data[ 2 ] = city.imagePath;
		// Long.toString gives the same digits as Integer.toString for an int value.
		data[ 3 ] = Long.toString( city.timesPlayed );
		data[ 4 ] = "0";
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create location record store" );
			return false;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			return false;
		}
		try {
			table.addRecord( data );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Error adding record" );
			return false;
		} catch ( IOException ioe ) {
			System.out.println( "Error writing field" );
			return false;
		}
		schema = null;
		table = null;
		incrementCount();
		return true;
	}
	
	
	/**
	 * Deletes the last matching row. It returns false only when table setup fails or no row
	 * matches. Once a match is found it returns true, even if deleteRecord throws, because those
	 * errors are only printed.
	 */
	public final boolean deleteLocation( int id ) {
		int recordId;
		//create table access
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create Location RS" );
			return false;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			return false;
		}
		//initialize enumeration
		IdFilter filter  = new IdFilter( id );
		try {
			enumeration = store.enumerateRecords( filter, null, false );
		} catch ( RecordStoreNotOpenException rsnoe ) {
			rsnoe.printStackTrace();
			System.out.println( "Error" );
			return false;
		}
		//check record count
		if ( enumeration.numRecords() <= 0 ) {
			System.out.println( "Couldn't found Location" );
			enumeration.destroy();
			return false;
		}
		//enumerate records
		recordId = 0;
		while ( enumeration.hasNextElement() ) {
			try {
				recordId = enumeration.nextRecordId();
			} catch ( InvalidRecordIDException irie ) {
				irie.printStackTrace();
				enumeration.destroy();
				return false;
			}
		}
		//cleanup
		enumeration.destroy();
		//delete record
		try {
			store.deleteRecord( recordId );
		} catch ( RecordStoreNotOpenException rsnoe ) {
			rsnoe.printStackTrace();
		} catch ( InvalidRecordIDException irie ) {
			irie.printStackTrace();
			System.out.println( "No record for this id" );
		} catch ( RecordStoreException rse ) {
			rse.printStackTrace();
		}
		return true;
	}
	
	
	/**
	 * Returns the records that pass NoteFilter(0), or null when there are none or a read fails.
	 */
	public final CityRecord[] listNotes() {
		int recordId;
		CityRecord[] notes;
		//initialize table access
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create location note RS" );
			if ( enumeration != null ) enumeration.destroy();
			return null;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			if ( enumeration != null ) enumeration.destroy();
			return null;
		}
		//initialize enumeration
		NoteFilter noteFilter = new NoteFilter( 0 );
		int count;
		try {
			enumeration = store.enumerateRecords( noteFilter, null, false );
			// The filtered count sizes the array exactly, so every slot is filled when all reads
			// succeed.
			count = enumeration.numRecords();
		} catch ( RecordStoreNotOpenException rse ) {
			rse.printStackTrace();
			if ( enumeration != null ) enumeration.destroy();
			return null;
		}
		//check record count
		if ( count <= 0 ) {
			enumeration.destroy();
			return null;
		}
		//prepare array
		notes = new CityRecord[ count ];
		//enumerate records
		int index = 0;
		while ( enumeration.hasNextElement() ) {
			try {
				recordId = enumeration.nextRecordId();
				Object[] data = table.readRecord( recordId );
				notes[ index ] = new CityRecord(
					((Integer) data[ 0 ]).intValue(),
					(String) data[ 1 ],
					(String) data[ 2 ],
					((Integer) data[ 3 ]).intValue(),
					((Integer) data[ 4 ]).intValue()
				);
				index++;
			} catch ( InvalidRecordIDException irie ) {
				irie.printStackTrace();
				enumeration.destroy();
				return null;
			} catch ( RecordStoreException rsle ) {
				enumeration.destroy();
				return null;
			} catch ( IOException ioe ) {
				enumeration.destroy();
				return null;
			}
		}
		//return list
		enumeration.destroy();
		table = null;
		return notes;
	}
	
	
	/**
	 * Returns the store record ID of the last row whose location id matches, or 0 when none
	 * matches or on error. It replaces the shared table field with a new table over the same
	 * store.
	 */
	private int findRecordId( int id ) {
		int recordId;
		//create table access
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create location RS" );
			if ( enumeration != null ) enumeration.destroy();
			return 0;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			if ( enumeration != null ) enumeration.destroy();
			return 0;
		}
		//initialize enumeration
		IdFilter filter  = new IdFilter( id );
		try {
			enumeration = store.enumerateRecords( filter, null, false );
		} catch ( RecordStoreNotOpenException rsnoe ) {
			rsnoe.printStackTrace();
			if ( enumeration != null ) enumeration.destroy();
			return 0;
		}
		//enumerate records
		recordId = 0;
		while ( enumeration.hasNextElement() ) {
			try {
				recordId = enumeration.nextRecordId();
			} catch ( InvalidRecordIDException irie ) {
				irie.printStackTrace();
				enumeration.destroy();
				return 0;
			}
		}
		//cleanup
		enumeration.destroy();
		return recordId;
	}
	
	
	/**
	 * Returns the fifth field of the row with location id 0, or -1 when that row is missing or a
	 * read fails. For example, the seed value 1 becomes 3 after two new locations are saved.
	 */
	public final int getSynced() {
		int recordId;
		//create table access
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create Location RS" );
			return -1;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			return -1;
		}
		//initialize enumeration
		IdFilter filter  = new IdFilter( 0 );
		try {
			enumeration = store.enumerateRecords( filter, null, false );
			recordId = 0;
		} catch ( RecordStoreNotOpenException rsnoe ) {
			System.out.println( "Error" );
			if ( enumeration != null ) enumeration.destroy();
			return -1;
		}
		//enumerate records
		while ( enumeration.hasNextElement() ) {
			try {
				recordId = enumeration.nextRecordId();
			} catch ( InvalidRecordIDException irie ) {
				irie.printStackTrace();
				enumeration.destroy();
				return -1;
			}
		}
		//cleanup
		enumeration.destroy();
		if ( recordId == 0 ) {
			table = null;
			return -1;
		}
		//return
		Object[] data = null;
		try {
			data = table.readRecord( recordId );
		} catch ( IOException ioe ) {
			ioe.printStackTrace();
			return -1;
		} catch ( RecordStoreException rse ) {
			rse.printStackTrace();
			return -1;
		}
		int result = ((Integer) data[4]).intValue();
		table = null;
		return result;
	}
	
	
	/**
	 * Adds one to the fifth field of the row with location id 0, writing it back as a string; for
	 * example, 1 becomes "2".
	 */
	private boolean incrementCount() {
		//create table access
		try {
			table = new RecordTable( store );
		} catch ( RecordStoreException rse ) {
			System.out.println( "Could not create location record store" );
			return false;
		} catch ( IOException ioe ) {
			System.out.println( "Error storing field list" );
			return false;
		}
		//find the record with location id 0
		int recordId = findRecordId( 0 );
		//get record data
		try {
			Object[] data = table.readRecord( recordId );
			int count = ((Integer) data[4]).intValue();
			data[4] = Integer.toString(count + 1);
			table.writeRecord( recordId, data );
		} catch ( IOException ioe ) {
			return false;
		} catch ( RecordStoreException rse ) {
			return false;
		}
		//cleanup
		schema = null;
		table = null;
		return true;
	}
	
	
}
