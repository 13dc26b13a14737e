package unnamed;

import java.util.Vector;

/**
 * The pending game: its players (GuessRecord), start and end point, counted cars and times in ms.
 */
public final class GameData {

	public Vector guesses;
	public CityRecord from;
	public CityRecord to;
	public int cars;
	public long startTime;
	public long endTime;
	public long pausedAt;
	public long pausedTotal;

	public GameData() {
		this.guesses = new Vector();
	}

	public final boolean hasPlayers() {
		return this.guesses.size() > 0;
	}

	public final boolean hasStartPoint() {
		return this.from != null;
	}

	public final boolean hasEndPoint() {
		return this.to != null;
	}

	/**
	 * True when there are players and every one has a guess.
	 */
	public final boolean hasGuesses() {
		for (int i = 0; i < this.guesses.size(); i++) {
			// Any player still at guess -1, meaning unset, makes the set incomplete.
			if (((GuessRecord) this.guesses.elementAt(i)).guess < 0) {
				return false;
			}
		}
		// With no players the loop never runs, so the result is false.
		return hasPlayers();
	}

	public final boolean isReady() {
		return hasStartPoint() && hasEndPoint() && hasGuesses();
	}
}
