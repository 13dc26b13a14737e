package unnamed;

/**
 * One row of the "games" store; time is the trip's duration and date its start, in ms.
 */
public final class GameRecord {

	public int gameId;
	/**
	 * Holds location ids, not CityRecord objects as GameData's from and to do.
	 */
	public int startLocationId;
	public int endLocationId;
	public int cars;
	public long time;
	public String comment;
	public long date;
	/**
	 * An int, like the CityRecord field of the same name.
	 */
	public int synced;

	public GameRecord() {
	}

	public GameRecord(final int gameId, final int startLocationId, final int endLocationId, final int cars, final long time, final String comment, final long date, final int synced) {
		this.gameId = gameId;
		this.startLocationId = startLocationId;
		this.endLocationId = endLocationId;
		this.cars = cars;
		this.time = time;
		this.comment = comment;
		this.date = date;
		this.synced = synced;
	}
}
