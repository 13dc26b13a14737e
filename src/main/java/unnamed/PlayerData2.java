package unnamed;

/**
 * The settings row.
 */
public final class PlayerData2 {

	public String hash;
	public String username;
	public String password;
	public int sfxVolume;
	public int musicVolume;
	public int hideGuesses;
	public int guessOnce;

	public PlayerData2(final String hash, final String username, final String password, final int sfxVolume, final int musicVolume, final int hideGuesses, final int guessOnce) {
		this.hash = hash;
		this.username = username;
		this.password = password;
		this.sfxVolume = sfxVolume;
		this.musicVolume = musicVolume;
		this.hideGuesses = hideGuesses;
		this.guessOnce = guessOnce;
	}
}
