/*
 * Action that checks whether the controller's pending game reports ready and, if so, switches to
 * the screen class named unnamed.IntroScreen. When the game is not ready it does nothing.
 */
package unnamed;

final class OpenScreenCommand implements Action {
  private GameSetupScreen owner;

  private OpenScreenCommand(GameSetupScreen owner, byte marker) {
    this.owner = owner;
  }

  public final void execute() {
    if (GameSetupScreen.getController(this.owner).pendingGame.isReady()) {
        Class screenClass;
        try {
            screenClass = Class.forName("unnamed.IntroScreen");
        } catch (ClassNotFoundException e) {
            // A missing screen class is rethrown as an error rather than ignored.
            throw new NoClassDefFoundError(e.getMessage());
        }
        GameSetupScreen.getController(this.owner).setScreenByClass(screenClass);
    }

  }

  OpenScreenCommand(GameSetupScreen owner) {
    this(owner, (byte) 0);
  }
}
