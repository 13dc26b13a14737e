package unnamed;

/**
 * Score entry for one player; -1 in playerId or value means the field has not been set.
 */
public final class PlayerLink {

	public String name;
	public int playerId;
	public int value;
	public long elapsedMillis;
	public int entries;
	public int rank;

	public PlayerLink() {
		this.name = "";
		this.playerId = -1;
		this.value = -1;
		this.elapsedMillis = 0L;
		this.entries = 0;
	}

	public PlayerLink(final String name, final int playerId, final int taskResult) {
		this.name = name;
		this.playerId = playerId;
		this.value = taskResult;
		this.elapsedMillis = 0L;
		// A link built with data starts at one entry, while the empty constructor starts at zero.
		this.entries = 1;
	}
}
