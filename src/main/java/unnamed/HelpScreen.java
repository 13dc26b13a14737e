/*
 * Builds a help page with no focusable widgets: background, traffic animation, eight lines of
 * placeholder text and a soft key bar whose action goes back to the main menu. helpClass is the
 * class cache that HelpBackAction fills and reads.
 */
package unnamed;

public class HelpScreen extends BaseScreen
{
    static Class helpClass;

    public HelpScreen(final MainCanvas mainCanvas) {
        super(mainCanvas);
    }

    protected final void onEnter() {
        this.focusItems = new Widget[0];
        this.items = new Widget[12];
        this.items[0] = new ImageSprite("Background.png", 0, 0);
        this.items[1] = new RoadTraffic();
        // The text rows start at y 90 and move down 15 pixels each, to y 195.
        this.items[3] = new TextLabel("     Lorem ipsum dolor sit amet,", 10, 90, (byte)65);
        this.items[4] = new TextLabel("consectetuer adipiscing elit. Vivamus", 10, 105, (byte)65);
        this.items[5] = new TextLabel("quis ante eget purus varius mattis.", 10, 120, (byte)65);
        this.items[6] = new TextLabel("varius mattis. In elit pede, feugiat ut,", 10, 135, (byte)65);
        this.items[7] = new TextLabel("varius id, volutpat non, sapien.", 10, 150, (byte)65);
        this.items[8] = new TextLabel("Curabitur mattis tristique nisl. Vivamus", 10, 165, (byte)65);
        this.items[9] = new TextLabel("varius sollicitudin mi. Nunc tortor orci,", 10, 180, (byte)65);
        this.items[10] = new TextLabel("auctor sed, imperdiet eget, felis.", 10, 195, (byte)65);
        this.items[11] = new SoftKeyBar("softkey_back.png", "", "", new HelpBackAction(this), null);
        // The soft key bar becomes the overlay; with an empty focus list it is the widget carrying
        // the back action.
        this.overlay = this.items[11];
    }

    protected final void reset() {
        ((RoadTraffic)this.items[1]).resetVehicles();
        super.reset();
        Runtime.getRuntime().gc();
    }

    static MainCanvas getDisplay(final HelpScreen helpScreen) {
        return helpScreen.display;
    }
}
