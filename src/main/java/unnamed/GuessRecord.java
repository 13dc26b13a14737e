package unnamed;

/**
 * One player of the pending game; -1 in playerId or guess means the field has not been set.
 */
public final class GuessRecord {

	public String word;
	public int playerId;
	public int guess;
	public long time;
	public int guesses;
	public int score;

	public GuessRecord() {
		this.word = "";
		this.playerId = -1;
		this.guess = -1;
		this.time = 0L;
		this.guesses = 0;
	}

	public GuessRecord(final String word, final int playerId, final int guess) {
		this.word = word;
		this.playerId = playerId;
		this.guess = guess;
		this.time = 0L;
		// A link built with data starts at one entry, while the empty constructor starts at zero.
		this.guesses = 1;
	}
}
