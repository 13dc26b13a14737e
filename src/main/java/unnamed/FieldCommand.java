package unnamed;

final class FieldCommand implements Action {
    private CityEditScreen controller;

    FieldCommand(final CityEditScreen controller) {
        this.controller = controller;
    }

    public final void execute() {
        // Returns to the screen that opened the city editor, without saving.
        CityEditScreen.getContext(this.controller).setScreen(this.controller.cityIndex);
    }
}
