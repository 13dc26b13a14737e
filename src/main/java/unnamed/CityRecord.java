/*
 * Plain holder for one location row: an id, a name, a picture path, a play count and a synced
 * value, set either field by field or all through the constructor.
 */
package unnamed;

/**
 * One row of the "locations" store.
 */
public final class CityRecord {

	public int id;
	public String name;
	public String imagePath;
	public int timesPlayed;
	public int synced;

	public CityRecord() {
	}

	public CityRecord(final int id, final String name, final String imagePath, final int timesPlayed, final int synced) {
		this.id = id;
		this.name = name;
		this.imagePath = imagePath;
		this.timesPlayed = timesPlayed;
		this.synced = synced;
	}
}
