package unnamed;

/**
 * One player of the pending game; -1 in playerId or guess means the field has not been set.
 */
public final class GuessRecord {

	public String playerName;
	public int playerId;
	public int guess;
	public long time;
	public int guessCount;
	/**
	 * score is left at its default of 0 by both constructors.
	 */
	public int score;

	public GuessRecord() {
		this.playerName = "";
		this.playerId = -1;
		this.guess = -1;
		this.time = 0L;
		this.guessCount = 0;
	}

	public GuessRecord(final String playerName, final int playerId, final int guess) {
		this.playerName = playerName;
		this.playerId = playerId;
		this.guess = guess;
		this.time = 0L;
		// A record built with data starts at one guess, while the empty constructor starts at zero.
		this.guessCount = 1;
	}
}
