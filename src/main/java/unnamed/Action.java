package unnamed;

/** An action bound to a soft key, button or menu item. */
public interface Action {
    /**
     * Takes no arguments; any state comes from fields captured when the action was built.
     */
    void execute();
}
