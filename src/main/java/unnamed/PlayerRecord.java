package unnamed;

/**
 * One row of the "guess" store: a player's guess in a played game (guessId is the game id).
 */
public final class PlayerRecord {

	public int id;
	/**
	 * ResultsScreen lists a record only when guessId equals its gameId.
	 */
	public int guessId;
	public int playerId;
	public int guess;
	public long time;
	public int points;
	public int synced;

	public PlayerRecord() {
	}

	public PlayerRecord(final int id, final int guessId, final int playerId, final int guess, final long time, final int points, final int synced) {
		this.id = id;
		this.guessId = guessId;
		this.playerId = playerId;
		this.guess = guess;
		this.time = time;
		this.points = points;
		this.synced = synced;
	}
}
