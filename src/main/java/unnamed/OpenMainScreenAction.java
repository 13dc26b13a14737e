/*
 * Action from the main menu that switches the controller to SendDataScreen. It loads the Class by
 * name once and stores it in MainMenuScreen.screenClassC, so later runs skip Class.forName. A
 * missing class surfaces as NoClassDefFoundError.
 */
package unnamed;

final class OpenMainScreenAction implements Action {
    private MainMenuScreen owner;

    private OpenMainScreenAction(final MainMenuScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    /**
     * Opens the settings screen, cached as screenClassC.
     */
    public final void execute() {
        final MainCanvas controller = MainMenuScreen.getController(this.owner);
        Class sendDataClass;
        if ((sendDataClass = MainMenuScreen.screenClassC) == null) {
            try {
                sendDataClass = Class.forName("unnamed.SendDataScreen");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            MainMenuScreen.screenClassC = sendDataClass;
        }
        controller.setScreenByClass(sendDataClass);
    }

    OpenMainScreenAction(final MainMenuScreen owner) {
        this(owner, (byte) 0);
    }
}
