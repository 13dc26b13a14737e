/*
 * Action that switches the owner's controller to CityMenuState. It resolves the class by name on
 * first use and caches it in GameSetupScreen.screenClassC, so later runs skip Class.forName. A
 * failed lookup becomes NoClassDefFoundError.
 */
package unnamed;

final class OpenEndPointAction implements Action {
    private GameSetupScreen owner;

    private OpenEndPointAction(final GameSetupScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        final MainCanvas controller = GameSetupScreen.getController(this.owner);
        Class cityMenuClass;
        if ((cityMenuClass = GameSetupScreen.screenClassC) == null) {
            try {
                cityMenuClass = Class.forName("unnamed.CityMenuState");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            GameSetupScreen.screenClassC = cityMenuClass;
        }
        controller.setScreenByClass(cityMenuClass);
    }

    OpenEndPointAction(final GameSetupScreen owner) {
        this(owner, (byte) 0);
    }
}
