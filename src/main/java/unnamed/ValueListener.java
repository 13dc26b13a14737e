package unnamed;

/** Receives the progress texts and the final outcome of a send. */
public interface ValueListener {
    void setText(String text);

    void setEnabled(boolean value);
}
