package unnamed;

/**
 * New player form with a name field (item 3) and an image chooser (item 5).
 */
public class NameEntryScreen extends BaseScreen {

	public NameEntryScreen(MainCanvas display) {
		
		super(display);
	}

	
	protected final void handleKey(int key) {
		// Saved so that softkeys are rebuilt only when the base handler changes focus.
		int oldf = focusIndex;
			
		super.handleKey(key);
		
		if(oldf != focusIndex) {
			updateSoftkeys();	
		}
		
	}

	private void updateSoftkeys() {
		// The name field gets a backspace key, while the image chooser gets OK, which saves
		// through SavePlayerAction.
		if(focusIndex==0) {
			overlay = new SoftKeyBar("softkey_back.png", null, "softkey_backspace.png", new RecordCommand(this), new BackKeyAction(this));
		} else {
			overlay = new SoftKeyBar("softkey_back.png", null, "softkey_ok.png", new RecordCommand(this), new SavePlayerAction(this));
		}
		// The length check skips the call made after an action has left the screen and reset it.
		if(items.length>6) {
			items[6] = overlay;
		}
	}

	
	protected final void onEnter() {
		// Item 6 is filled by updateSoftkeys.
		focusItems = new Widget[2];
		items = new Widget[7];
		
		items[0] = new ImageSprite("Background.png", 0, 0);
		items[1] = new RoadTraffic();
		items[2] = new TextLabel("PLAYER NAME", 10, 80, (byte) 61);
		items[3] = new TextEntryField("", 6, 110, (byte) 62, 12);
		items[4] = new TextLabel("IMAGE", 10, 150, (byte) 61);
		items[5] = new ImageChooser(45, 190, 0);
		
		// Field first, because updateSoftkeys treats focus index 0 as the name field.
		focusItems[0] = items[3];
		focusItems[1] = items[5];
		
		// Set before updateSoftkeys so that the first bar has the backspace key.
		focusIndex = 0;
		updateSoftkeys();
	}
	
	protected final void reset() {
		((RoadTraffic) items[1]).resetVehicles();
		((TextEntryField) items[3]).stop();
		super.reset();
		Runtime.getRuntime().gc();
	}
	
	static MainCanvas getCore(NameEntryScreen s) {
		return s.display;
	}

	static Widget[] getComponents(NameEntryScreen s) {
		return s.items;
	}
	
}
