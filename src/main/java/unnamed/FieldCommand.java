package unnamed;

final class FieldCommand implements Action {
    private ConfigController controller;

    FieldCommand(final ConfigController controller) {
        this.controller = controller;
    }

    public final void execute() {
        // Pushes the controller's current value into its panel.
        ConfigController.getPanel(this.controller).setValue(this.controller.value);
    }
}
