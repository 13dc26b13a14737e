/*
 * Ends a game round. It stores the odometer reading as the pending game's car count, disposes the
 * current screen and replaces the whole 20-slot screen table with fresh instances. It then
 * switches to ResultsState, which scores the round from that car count. Every screen therefore
 * starts again as a new object, with no state carried over from the round.
 */
package unnamed;

final class GameStateInit implements Action {

    private GameScreen owner;

    GameStateInit(GameScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Read before the current screen is disposed; element 8 of the game screen is cast to
        // Odometer, so that slot must hold one.
        GameScreen.getContext(owner).pendingGame.cars = ((Odometer) GameScreen.getElements(owner)[8])
                .value;

        // Disposes the current screen from the old table before the table is replaced.
        GameScreen.getContext(owner).screens[GameScreen.getContext(owner).currentScreen].dispose();

        GameScreen.getContext(owner).screens = new BaseScreen[20];

        GameScreen.getContext(owner).screens[0] = new MainMenuScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[1] = new GameSetupScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[2] = new ReadyScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[3] = new AboutScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[4] = new PlayerSelectScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[5] = new NameEntryScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[6] = new CitySelectScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[7] = new CityMenuState(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[8] = new CityEditScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[9] = new ResultScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[10] = new PlayerInfoScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[11] = new IntroScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[12] = new GameScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[13] = new HelpScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[14] = new HighScoresScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[15] = new ResultsState(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[16] = new SendDataScreen(GameScreen.getContext(owner));
        // Slots 2 and 17 each hold their own separate ReadyScreen instance.
        GameScreen.getContext(owner).screens[17] = new ReadyScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[18] = new GameHistoryScreen(GameScreen.getContext(owner));
        GameScreen.getContext(owner).screens[19] = new ResultsScreen(GameScreen.getContext(owner));

        // -1 marks that no screen is current, because the old index pointed into the discarded
        // table; setScreenByClass then selects ResultsState by class.
        GameScreen.getContext(owner).currentScreen = -1;

        GameScreen.getContext(owner).setScreenByClass(ResultsState.class);
    }
}
