package unnamed;

final class OpenScreenCommand implements Action {
  private ei owner;

  private OpenScreenCommand(ei owner, byte marker) {
    this.owner = owner;
  }

  public final void execute() {
    if (ei.getController(this.owner).pendingScreen.isReady()) {
        Class screenClass;
        try {
            screenClass = Class.forName("unnamed.IntroScreen");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        ei.getController(this.owner).setScreenByClass(screenClass);
    }

  }

  OpenScreenCommand(ei owner) {
    this(owner, (byte) 0);
  }
}
