/*
 * Action that saves the SendDataScreen settings and then switches the display to MainMenuScreen.
 */
package unnamed;

final class OpenMainMenuAction implements Action
    {
      OpenMainMenuAction (SendDataScreen ref)
      {
        this.ref = ref;
      }

      public void execute ()
      {
        SendDataScreen.saveSettings (ref);
        SendDataScreen.getDisplay (ref).setScreenByClass (MainMenuScreen.class);
      }

      private SendDataScreen ref;
    }
