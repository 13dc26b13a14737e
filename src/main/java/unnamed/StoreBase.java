/*
 * Base for record-store wrappers on MIDP RMS. It holds the open RecordStore and the store name,
 * and offers open, close, delete and an existence check. Failures are printed to the console and
 * reported as false instead of being thrown.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class StoreBase
{

	/**
	 * Stays null until openStore succeeds, so closeStore before a successful open throws
	 * NullPointerException.
	 */
	protected RecordStore store;
	protected RecordTable table, recordStore;
	protected String storeName;
	protected RecordEnumeration enumeration;
	protected RecordSchema schema, fieldList;

	protected final boolean openStore(String name)
	{
		try
		{
			// Passing true creates the store if it does not yet exist.
			store = RecordStore.openRecordStore(name, true);
			return true;
		}
		catch (RecordStoreException e)
		{
			System.out.println("Could not open RS");
			return false;
		}
	}

	public final boolean closeStore()
	{
		try
		{
			store.closeRecordStore();
			return true;
		}
		catch (RecordStoreException e)
		{
			System.out.println("Something wrong with closing");
			return false;
		}
	}

	public final boolean close()
	{
		return closeStore();
	}

	/**
	 * Static so that stores can be deleted without an instance; RMS refuses to delete a store that
	 * is still open, which lands in the second catch.
	 */
	public static boolean deleteStore(String name)
	{
		try
		{
			RecordStore.deleteRecordStore(name);
			return true;
		}
		catch (RecordStoreNotFoundException e)
		{
			System.out.println("No such record store");
			return false;
		}
		catch (RecordStoreException e)
		{
			System.out.println("Somebody has it open");
			return false;
		}
	}

	public final boolean storeExists()
	{
		// listRecordStores returns null when the MIDlet suite has no stores.
		String[] recordStores = RecordStore.listRecordStores();
		if (recordStores == null)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < recordStores.length; i++)
			{
				// storeName must be set before calling, and names must match exactly.
				if (recordStores[i].compareTo(storeName) == 0)
				{
					return true;
				}
			}
			return false;
		}
	}
}
