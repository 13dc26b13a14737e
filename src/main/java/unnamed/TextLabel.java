/*
 * Widget that draws one string at a fixed position through the shared static config, which must be
 * set before the first paint. It takes no focus, and handleKey always returns 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextLabel implements Widget {
	
	public String text = "";
	public int x;
	public int y;
	public byte anchor;
	public byte style;
	public static Config config;
	
	public TextLabel() {
		reset();
	}
	
	
	public TextLabel(String text, int x, int y, byte anchor) {
		reset();
		this.text = text;
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		// The four-argument constructor always sets style to 1, while the no-argument one leaves
		// it at 0.
		this.style = 1;
	}
	
	private void reset() {
		
		x = 0;
		y = 0;
		
	}

	public int handleKey(int key) {
		
		return 0;
	}

	public void setFocused(boolean val) {
		
	}

	
	public void paint(Graphics g) {
		
		config.drawString(g, text, anchor, style, x, y, 0);
		
	}

}
