/*
 * Screen for entering a new city, where the name field and the image chooser take focus in turn.
 * The soft key bar's second action is backspace on the name field and ResetScreenTask on the
 * chooser. cityIndex holds the screen to return to after saving. menuClass and selectClass cache
 * class lookups for ResetScreenTask.
 */
package unnamed;

public class CityEditScreen extends BaseScreen {

	public int cityIndex;
	static Class menuClass;
	static Class selectClass;
	
	public CityEditScreen(MainCanvas d) {
		
		super(d);
	}

	
	protected final void handleKey(int key) {
		// Soft keys are rebuilt only when the key actually moved focus, not on every press.
		int oldf = focusIndex;
			
		super.handleKey(key);
		
		if(oldf != focusIndex) {
			updateSoftkeys();	
		}
		
	}

	private void updateSoftkeys() {
		if(focusIndex==0) {
			overlay = new SoftKeyBar("softkey_back.png", null, "softkey_backspace.png", new FieldCommand(this), new BackspaceAction(this));
			// items is null or too short before onEnter fills it, so the bar is kept in overlay
			// and copied into slot 6 only when that slot exists.
			if(items!=null&&items.length>6) {
				items[6] = overlay;
			}
		} else {
			overlay = new SoftKeyBar("softkey_back.png", null, "softkey_ok.png", new FieldCommand(this), new ResetScreenTask(this));
			if(items!=null&&items.length>6) {
				items[6] = overlay;
			}
		}
	}

	
	protected final void onEnter() {
		focusItems = new Widget[2];
		items = new Widget[7];
		
		items[0] = new ImageSprite("Background.png", 0, 0);
		items[1] = new RoadTraffic();
		items[2] = new TextLabel("CITY NAME", 10, 80, (byte) 61);
		items[3] = new TextEntryField("", 6, 110, (byte) 62, 12);
		items[4] = new TextLabel("IMAGE", 10, 150, (byte) 61);
		items[5] = new ImageChooser(45, 190, 1);
		
		focusItems[0] = items[3];
		focusItems[1] = items[5];
		
		// updateSoftkeys runs after items is allocated, so the first bar lands in items[6].
		focusIndex = 0;
		updateSoftkeys();
		
		
	}
	
	protected final void reset() {
		((RoadTraffic) items[1]).resetVehicles();
		((TextEntryField) items[3]).stop();
		super.reset();
		Runtime.getRuntime().gc();
	}
	
	static MainCanvas getContext(CityEditScreen g) {
		return g.display;
	}

	static Widget[] getItems(CityEditScreen g) {
		return g.items;
	}
	
}
