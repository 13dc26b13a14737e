package unnamed;

/**
 * Runs an action once on its own thread after a delay in milliseconds.
 */
final class DelayedAction extends Thread {
    private long delay;
    private Action action;

    DelayedAction(final long delay, final Action action) {
        this.delay = delay;
        this.action = action;
    }

    public final void run() {
        try {
            Thread.sleep(this.delay);
        }
        catch (InterruptedException ex) {
            // An interrupt cancels the action; it is never run late.
            return;
        }
        // Runs on this thread, not on the thread that called start().
        this.action.execute();
    }
}
