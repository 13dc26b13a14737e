package unnamed;

final class FieldCommand implements Action {
    private fc controller;

    FieldCommand(final fc controller) {
        this.controller = controller;
    }

    public final void execute() {
        // Returns to the screen that opened the city editor, without saving.
        fc.getContext(this.controller).setScreen(this.controller.cityIndex);
    }
}
