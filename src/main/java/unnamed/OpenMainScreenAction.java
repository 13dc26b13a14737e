package unnamed;

final class OpenMainScreenAction implements Action {
    private MainMenuScreen owner;

    private OpenMainScreenAction(final MainMenuScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    /**
     * Opens the screen cached as sendDataClass.
     */
    public final void perform() {
        final MainCanvas controller = MainMenuScreen.getController(this.owner);
        Class sendDataClass;
        if ((sendDataClass = MainMenuScreen.sendDataClass) == null) {
            try {
                sendDataClass = Class.forName("cw");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            MainMenuScreen.sendDataClass = sendDataClass;
        }
        controller.setScreenByClass(sendDataClass);
    }

    OpenMainScreenAction(final MainMenuScreen owner) {
        this(owner, (byte) 0);
    }
}
