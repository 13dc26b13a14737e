package unnamed;

final class ClearDataAction implements Action {
    private NameEntryScreen owner;

    private ClearDataAction(final NameEntryScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    /**
     * Saves the player with the entered name and value, all counters zeroed.
     */
    public final void perform() {
        final PlayerStore playerStore;
        (playerStore = new PlayerStore()).openStore();
        playerStore.savePlayer(new PlayerData(playerStore.getLastSynced(), ((TextInput)NameEntryScreen.getComponents(this.owner)[3]).text.toString(), ((ValueSource)NameEntryScreen.getComponents(this.owner)[5]).getValue(), 0, 0, 0, 0, 0));
        playerStore.close();
        Class class2;
        if ((class2 = NameEntryScreen.screenClass2) == null) {
            try {
                class2 = Class.forName("du");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            NameEntryScreen.screenClass2 = class2;
        }
        ((PlayerSelectScreen)NameEntryScreen.getCore(this.owner).screens[NameEntryScreen.getCore(this.owner).findScreenIndex(class2)]).list = null;
        Class class3;
        if ((class3 = NameEntryScreen.otherClass) == null) {
            try {
                class3 = Class.forName("c");
            }
            catch (ClassNotFoundException ex2) {
                throw new NoClassDefFoundError(ex2.getMessage());
            }
            NameEntryScreen.otherClass = class3;
        }
        ((ResultScreen)NameEntryScreen.getCore(this.owner).screens[NameEntryScreen.getCore(this.owner).findScreenIndex(class3)]).guessList = null;
        Class class4;
        if ((class4 = NameEntryScreen.screenClass2) == null) {
            try {
                class4 = Class.forName("du");
            }
            catch (ClassNotFoundException ex3) {
                throw new NoClassDefFoundError(ex3.getMessage());
            }
            NameEntryScreen.screenClass2 = class4;
        }
        // Finishes on the player select screen.
        NameEntryScreen.getCore(this.owner).setScreenByClass(class4);
    }

    ClearDataAction(final NameEntryScreen owner) {
        this(owner, (byte) 0);
    }
}
