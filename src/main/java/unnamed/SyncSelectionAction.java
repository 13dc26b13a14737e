package unnamed;

final class SyncSelectionAction implements Action {
    private ResultScreen owner;

    private SyncSelectionAction(final ResultScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    /**
     * For each toggleable row, points the info screen at that row and at the result screen's index
     * as its slot, then switches to it.
     */
    public final void perform() {
        int i = 0;
        while (i < this.owner.guessList.items.size()) {
            // If several rows are toggleable, each one overwrites index and slot in turn and
            // switches screen again.
            if (((MenuItem)this.owner.guessList.items.elementAt(i)).toggleable) {
                Class infoClass;
                if ((infoClass = ResultScreen.classRefB) == null) {
                    try {
                        infoClass = Class.forName("ag");
                    }
                    catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                    ResultScreen.classRefB = infoClass;
                }
                ((PlayerInfoScreen)ResultScreen.getContext(this.owner).screens[ResultScreen.getContext(this.owner).findScreenIndex(infoClass)]).index = i;
                Class infoClass2;
                if ((infoClass2 = ResultScreen.classRefB) == null) {
                    try {
                        infoClass2 = Class.forName("ag");
                    }
                    catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                    ResultScreen.classRefB = infoClass2;
                }
                final PlayerInfoScreen playerInfoScreen = (PlayerInfoScreen)ResultScreen.getContext(this.owner).screens[ResultScreen.getContext(this.owner).findScreenIndex(infoClass2)];
                Class resultClass;
                if ((resultClass = ResultScreen.classRefC) == null) {
                    try {
                        resultClass = Class.forName("c");
                    }
                    catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                    ResultScreen.classRefC = resultClass;
                }
                playerInfoScreen.slot = ResultScreen.getContext(this.owner).findScreenIndex(resultClass);
                Class infoClass3;
                if ((infoClass3 = ResultScreen.classRefB) == null) {
                    try {
                        infoClass3 = Class.forName("ag");
                    }
                    catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                    ResultScreen.classRefB = infoClass3;
                }
                ResultScreen.getContext(this.owner).setScreenByClass(infoClass3);
            }
            ++i;
        }
    }

    SyncSelectionAction(final ResultScreen owner) {
        this(owner, (byte) 0);
    }
}
