/*
 * Plain holder for one player row: an id, a name, a picture path, games played, gtaValue and three
 * counters named below, match and over, set field by field or all through the constructor.
 */
package unnamed;

/**
 * One row of the "players" store; gtaValue is the total score.
 */
public final class PlayerData {

	public int id;
	public String name;
	public String imagePath;
	public int playedGames;
	public int gtaValue;
	public int below;
	public int match;
	public int over;

	public PlayerData() {
	}

	public PlayerData(final int id, final String name, final String imagePath, final int playedGames, final int gtaValue, final int below, final int match, final int over) {
		this.id = id;
		this.name = name;
		this.imagePath = imagePath;
		this.playedGames = playedGames;
		this.gtaValue = gtaValue;
		this.below = below;
		this.match = match;
		this.over = over;
	}
}
