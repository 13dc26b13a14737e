package unnamed;

/**
 * The settings row; showGuesses is 1 when the guesses are hidden.
 */
public final class PlayerData2 {

	public String hash;
	public String username;
	public String password;
	public int sfxVolume;
	public int musicVolume;
	public int showGuesses;
	public int guessOnce;

	public PlayerData2(final String hash, final String username, final String password, final int sfxVolume, final int musicVolume, final int showGuesses, final int guessOnce) {
		this.hash = hash;
		this.username = username;
		this.password = password;
		this.sfxVolume = sfxVolume;
		this.musicVolume = musicVolume;
		this.showGuesses = showGuesses;
		this.guessOnce = guessOnce;
	}
}
