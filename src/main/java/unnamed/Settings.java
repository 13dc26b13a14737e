/*
 * Holds one settings row as public fields. The constructor sets all seven of them at once, in
 * order: hash, username, password, sfx and music volume, hideGuesses, guessOnce.
 */
package unnamed;

/**
 * The settings row.
 */
public final class Settings {

	public String hash;
	public String username;
	public String password;
	public int sfxVolume;
	public int musicVolume;
	public int hideGuesses;
	public int guessOnce;

	public Settings(final String hash, final String username, final String password, final int sfxVolume, final int musicVolume, final int hideGuesses, final int guessOnce) {
		this.hash = hash;
		this.username = username;
		this.password = password;
		this.sfxVolume = sfxVolume;
		this.musicVolume = musicVolume;
		this.hideGuesses = hideGuesses;
		this.guessOnce = guessOnce;
	}
}
