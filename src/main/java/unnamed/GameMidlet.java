package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: builds the canvas once, which shows the loading screen and then the main menu.
 */
public final class GameMidlet extends MIDlet {
  MainCanvas canvas;

  protected void startApp() {
    // startApp runs again after a pause, so the canvas is built only on the first call.
    if (this.canvas == null) {
      this.canvas = new MainCanvas(this);
    }
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
    if (this.canvas != null) {
      this.canvas.stop();
    }
  }
}
