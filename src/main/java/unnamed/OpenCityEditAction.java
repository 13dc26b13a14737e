package unnamed;

final class OpenCityEditAction implements Action {
    private ei owner;

    private OpenCityEditAction(final ei owner, final byte marker) {
        super();
        this.owner = owner;
    }

    /**
     * Opens the city menu screen, resolving and caching its class on first use.
     */
    public final void execute() {
        final MainCanvas controller = ei.getController(this.owner);
        Class cityMenuClass;
        if ((cityMenuClass = ei.screenClassC) == null) {
            try {
                cityMenuClass = Class.forName("unnamed.CityMenuState");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            ei.screenClassC = cityMenuClass;
        }
        controller.setScreenByClass(cityMenuClass);
    }

    OpenCityEditAction(final ei owner) {
        this(owner, (byte) 0);
    }
}
