package unnamed;

/**
 * CANCEL/OK button of the sending dialog: hides the dialog and gives the form its focus back on
 * SEND DATA. A running request is not stopped.
 */
final class CloseSendDialogAction implements Action {
    private SendDataScreen owner;

    private CloseSendDialogAction(final SendDataScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        ((ColorOverlay)SendDataScreen.getItems(this.owner)[15]).visible = false;
        ((GameFlags)SendDataScreen.getItems(this.owner)[16]).visible = false;
        ((AnimatedSprite)((GameFlags)SendDataScreen.getItems(this.owner)[16]).items[3]).stop();
        // The form regains focus only after the dim layer and the dialog are hidden.
        SendDataScreen.rebuildFocusList(this.owner);
        SendDataScreen.setState(this.owner, 2);
    }

    CloseSendDialogAction(final SendDataScreen owner) {
        this(owner, (byte) 0);
    }
}
