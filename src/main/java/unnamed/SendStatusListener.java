/*
 * Shows the progress and result of a send in the GameFlags panel at slot 16 of a SendDataScreen.
 * setText replaces the status label at panel item 1. setEnabled writes a completed or failed
 * message, adds an OK button, focuses it and starts the animated sprite at item 3.
 */
package unnamed;

final class SendStatusListener implements ValueListener
    {
      SendStatusListener (SendDataScreen screen)
      {
        this.screen = screen;
      }

      @Override
      public void setEnabled (boolean value)
      {
        // Both outcomes end the same way: only the status text differs.
        if (value)
          {
            ((TextLabel)((GameFlags)SendDataScreen.getItems (screen)[16]).items[1]).text = "Status: Sending completed.";
          }

        else
          {
            ((TextLabel)((GameFlags)SendDataScreen.getItems (screen)[16]).items[1]).text = "Status: Sending failed.";
          }

        ((GameFlags)SendDataScreen.getItems (screen)[16]).items[2] = new ButtonWithIcon ("OK", 100, 220,
            new CloseSendDialogAction (screen));
        ((GameFlags)SendDataScreen.getItems (screen)[16]).focusItems[0] = ((GameFlags)SendDataScreen.getItems (screen)[16]).items[2];
        ((GameFlags)SendDataScreen.getItems (screen)[16]).setFocusIndex (0);
        ((AnimatedSprite)((GameFlags)SendDataScreen.getItems (screen)[16]).items[3]).start ();
      }

      /**
       * Other code can call this repeatedly during the send, and each call overwrites the previous
       * status text.
       */
      @Override
      public void setText (String text)
      {
        ((TextLabel)((GameFlags)SendDataScreen.getItems (screen)[16]).items[1]).text = text;
      }

      private SendDataScreen screen;
    }
