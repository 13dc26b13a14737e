/*
 * Resets saved data. It deletes the games, guess, locations, players and settings record stores,
 * then recreates each one by opening or initializing it through its store class and closing it.
 */
package unnamed;

final class RecordStoreInitializer
implements Action
{

	public final void execute()
	{
		new StoreBase();
		// deleteStore only logs a failure, such as a missing store, and returns false, so the
		// reset carries on.
		StoreBase.deleteStore("games");
		StoreBase.deleteStore("guess");
		StoreBase.deleteStore("locations");
		StoreBase.deleteStore("players");
		StoreBase.deleteStore("settings");
		PlayerStore playerStore = new PlayerStore();
		playerStore.openStore();
		playerStore.closeStore();
		LocationStore carStore = new LocationStore();
		carStore.initialize();
		carStore.closeStore();
		GameRecordStore gameStore = new GameRecordStore();
		gameStore.openStore();
		gameStore.closeStore();
		GuessStore guessStore = new GuessStore();
		guessStore.ensureStore();
		guessStore.closeStore();
		SettingsStore settingsStore = new SettingsStore();
		settingsStore.initialize();
		settingsStore.closeStore();
	}

	/**
	 * The screen argument is accepted but not stored.
	 */
	private RecordStoreInitializer(SendDataScreen screen, byte byte0)
	{
	}

	RecordStoreInitializer(SendDataScreen screen)
	{
		this(screen, (byte) 0);
	}
}
