/*
 * Lays out and paints a vertical list of MenuItems. setup must run first: it builds the
 * SlidingWindow that maps screen rows to item indices, the scroll bar and the cursor frame, and
 * copies the layout's shared settings onto each item. paint2 then draws the scroll bar, the cursor
 * and as many rows as fit in viewHeight, all sized by the first item's height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ListLayout {

	/**
	 * headerHeight and scrollOffset are passed to the SelectorFrame that setup builds.
	 */
	public int headerHeight;
	public int scrollOffset;
	public int cursorOffset;
	public int rightMargin;
	public int x;
	public int y;
	public int viewHeight;
	public int viewWidth;
	public Vector items;
	public SlidingWindow selection;
	public SelectorFrame cursor;
	public ScrollBar scrollBar;
	public boolean showCheckboxes;
	public int setupItems;
	public int itemY;
	public String checkedImageName;
	public String uncheckedImageName;
	public int scrollX;
	public int itemMode;
	public int scrollY;
	public boolean cursorVisible;
	public static Config config;

	public ListLayout() {
		headerHeight = 0;
		scrollOffset = 0;
		cursorOffset = 0;
		// The scroll bar's x is 240 - rightMargin, which is 225 with this default.
		rightMargin = 15;
		x = 0;
		y = 0;
		items = null;
		showCheckboxes = true;
	}

	/**
	 * Returns without building anything when the list is empty. Every row is assumed to be as tall
	 * as item 0.
	 */
	public void setup() {
		Runtime.getRuntime();
		if (items == null || items.size() <= 0) {
			return;
		}
		else {
			selection = new SlidingWindow(viewHeight, ((MenuItem) items.elementAt(0)).height, items.size(), 0, 0);
			// The bar covers viewHeight pixels starting at the list's y.
			scrollBar = new ScrollBar(240 - rightMargin, y, viewHeight, items.size());
			cursor = new SelectorFrame(scrollOffset, headerHeight);
			Object ticket[] = new Object[items.size()];
			items.copyInto(ticket);
			// Only MenuItem entries receive the shared settings and call layout; other objects are
			// left untouched.
			for (int i = 0; i < items.size(); i++) {
				if (ticket[i] instanceof MenuItem) {
					((MenuItem) ticket[i]).checkboxX = setupItems;
					((MenuItem) ticket[i]).itemY = itemY;
					((MenuItem) ticket[i]).checkedImageName = checkedImageName;
					((MenuItem) ticket[i]).uncheckedImageName = uncheckedImageName;
					((MenuItem) ticket[i]).itemMode = itemMode;
					((MenuItem) ticket[i]).layout();
				}
			}

			return;
		}
	}

	/**
	 * Does nothing when the list is empty. The scroll bar is painted only when showCheckboxes is
	 * set, and the cursor only when cursorVisible is set.
	 */
	public void paint2(Graphics g) {
		if (items == null || items.size() <= 0) {
			return;
		}
		else {
			if (showCheckboxes) {
				paintScrollbar(g);
			}
			if (cursorVisible) {
				paintCursor(g);
			}
			int itemHeight = 0;
			int xShift = 0;
			int yShift = 0;
			int maxOnScreen = 0;
			MenuItem tmp = null;
			Graphics g2 = g;
			ListLayout l = this;
			if (l.items.size() > 0) {
				tmp = (MenuItem) l.items.elementAt(0);
				itemHeight = tmp.height;
				xShift = 0;
				int w1 = config.getHeight(tmp.imageId);
				// Visible rows = viewHeight / itemHeight; for example, 244 / 34 = 7.
				maxOnScreen = l.viewHeight / itemHeight;
				// Centers the item image vertically: with a 34-pixel row and a 24-pixel image,
				// yShift is 5.
				yShift = (itemHeight - w1) / 2;
				tmp = null;
				// values[i] gives the index of the item shown at screen row i, so scrolling
				// changes which items are drawn.
				int ticket[] = l.selection.values;
				for (int i = 0; i < maxOnScreen && i < l.items.size(); i++) {
					MenuItem mi5;
					(mi5 = (MenuItem) l.items
							.elementAt(ticket[i])).draw(
							g2, 
							xShift, 
							(i * mi5.height + mi5.rowOffset + yShift) +
							l.y);
				}

			}
			return;
		}
	}

	public void paintCursor(Graphics g) {
		SelectorFrame tmp = cursor;
		int x = cursorOffset;
		// The cursor y is the list top plus the window's cursor row times the frame's row height.
		int y = (this.y + (selection.cursor * cursor.rowHeight));
		MenuItem currentItem = (MenuItem) items.elementAt(selection.position);
		tmp.draw(g, x, y, 0);
	}

	public void paintScrollbar(Graphics g) {
		if (scrollBar != null) {
			// The bar's position and total are refreshed from the selection on every paint.
			scrollBar.numItemsOfList = selection.position;
			scrollBar.numMaxItems = selection.length;
			scrollBar.paint(g);
		}
	}

}
