/*
 * Saves the owner's settings and shows the overlay in items[15] and the dialog in items[16],
 * starting the animation at items[16].items[3]. It then makes that dialog the only focus item and
 * sets the owner's state to 0. Finally it starts an HttpWorker that reports to a new
 * SendStatusListener.
 */
package unnamed;

final class SendRequestAction implements Action {
    private SendDataScreen owner;

    private SendRequestAction(final SendDataScreen owner, final byte marker) {
        super();
        this.owner = owner;
    }

    public final void execute() {
        SendDataScreen.saveSettings(this.owner);
        ((ColorOverlay)SendDataScreen.getItems(this.owner)[15]).visible = true;
        ((GameFlags)SendDataScreen.getItems(this.owner)[16]).visible = true;
        ((AnimatedSprite)((GameFlags)SendDataScreen.getItems(this.owner)[16]).items[3]).start();
        SendDataScreen.setFocusItems(this.owner, new Widget[1]);
        SendDataScreen.getFocusItems(this.owner)[0] = SendDataScreen.getItems(this.owner)[16];
        SendDataScreen.setState(this.owner, 0);
        // The listener is stored on the owner before the worker starts, so it exists before any
        // report arrives.
        this.owner.sender = new SendStatusListener(this.owner);
        this.owner.sendTask = new HttpWorker(this.owner.sender, "http://www.game-scores.example/GTA/input.php");
        this.owner.sendTask.start();
    }

    SendRequestAction(final SendDataScreen owner) {
        this(owner, (byte) 0);
    }
}
