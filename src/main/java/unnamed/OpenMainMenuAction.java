package unnamed;

final class OpenMainMenuAction implements Action
    {
      OpenMainMenuAction (SendDataScreen ref)
      {
        this.ref = ref;
      }

      public void perform ()
      {
        // Settings are saved before leaving this screen.
        SendDataScreen.saveSettings (ref);
        SendDataScreen.getDisplay (ref).setScreenByClass (ec.class);
      }

      private SendDataScreen ref;
    }
