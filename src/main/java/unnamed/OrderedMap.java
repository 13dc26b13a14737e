/*
 * Keeps keys in insertion order in a Vector beside a Hashtable used for lookups. A put on an
 * existing key replaces its value but keeps its original position. Every method synchronizes on
 * the map, so the two stores stay consistent.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class OrderedMap {

	private Vector keyList;
	private Hashtable valueMap;

	public OrderedMap() {
		this.keyList = new Vector();
		this.valueMap = new Hashtable();
	}

	public OrderedMap(final int capacity) {
		// Both stores start at a capacity of 100 whatever value is passed.
		this.keyList = new Vector(100);
		this.valueMap = new Hashtable(100);
	}

	public final synchronized Object put(final Object key, final Object value) {
		final int index;
		// indexOf is a linear scan, so each put costs time in proportion to the number of keys.
		if ((index = this.keyList.indexOf(key)) == -1) {
			this.keyList.addElement(key);
		} else {
			this.keyList.setElementAt(key, index);
		}

		// Returns the previous value, or null for a new key.
		return this.valueMap.put(key, value);
	}

	public final synchronized Object get(final Object key) {
		return this.valueMap.get(key);
	}

	public final synchronized Enumeration keys() {
		return this.keyList.elements();
	}

	public final synchronized void remove(Object key) {
		this.keyList.removeElement(key);
		this.valueMap.remove(key);
	}

	public final synchronized int size() {
		return this.keyList.size();
	}
}
