/*
 * Saves a player built from the owner's name field (component 3) and image chooser (component 5)
 * through PlayerStore. It then sets the cached list of the PlayerSelectScreen instance and the
 * guessList of the ResultScreen instance to null, and switches to PlayerSelectScreen. Screen
 * classes are looked up by name once and cached in GameSetupScreen's static fields.
 */
package unnamed;

final class SavePlayerAction implements Action {
    private NameEntryScreen owner;

    private SavePlayerAction(final NameEntryScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        final PlayerStore playerStore;
        (playerStore = new PlayerStore()).openStore();
        // The casts need component 3 to be a TextEntryField and component 5 to be an ImageChooser;
        // the five trailing numeric fields are all 0.
        playerStore.savePlayer(new PlayerData(playerStore.getLastSynced(), ((TextEntryField)NameEntryScreen.getComponents(this.owner)[3]).text.toString(), ((ImageChooser)NameEntryScreen.getComponents(this.owner)[5]).fileName(), 0, 0, 0, 0, 0));
        playerStore.close();
        Class class2;
        if ((class2 = GameSetupScreen.playerSelectClass) == null) {
            try {
                class2 = Class.forName("unnamed.PlayerSelectScreen");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            GameSetupScreen.playerSelectClass = class2;
        }
        ((PlayerSelectScreen)NameEntryScreen.getCore(this.owner).screens[NameEntryScreen.getCore(this.owner).findScreenIndex(class2)]).list = null;
        Class class3;
        if ((class3 = GameSetupScreen.screenClassD) == null) {
            try {
                class3 = Class.forName("unnamed.ResultScreen");
            }
            catch (ClassNotFoundException ex2) {
                throw new NoClassDefFoundError(ex2.getMessage());
            }
            GameSetupScreen.screenClassD = class3;
        }
        ((ResultScreen)NameEntryScreen.getCore(this.owner).screens[NameEntryScreen.getCore(this.owner).findScreenIndex(class3)]).guessList = null;
        Class class4;
        // By now the first lookup has cached PlayerSelectScreen, so this one skips Class.forName.
        if ((class4 = GameSetupScreen.playerSelectClass) == null) {
            try {
                class4 = Class.forName("unnamed.PlayerSelectScreen");
            }
            catch (ClassNotFoundException ex3) {
                throw new NoClassDefFoundError(ex3.getMessage());
            }
            GameSetupScreen.playerSelectClass = class4;
        }
        NameEntryScreen.getCore(this.owner).setScreenByClass(class4);
    }

    SavePlayerAction(final NameEntryScreen owner) {
        this(owner, (byte) 0);
    }
}
