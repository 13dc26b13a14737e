/*
 * A ListLayout that paints as a framed panel placed relative to a 320-pixel-tall area, with an
 * optional submenu drawn on top. setup loads the frame images, then builds the selection window,
 * scroll bar and cursor from getContentWidth, which is the row height times the number of visible
 * rows, capped at maxVisible. paint2 draws the frame, then the scroll bar when there are more than
 * maxVisible items, then the cursor and rows, and finally any open submenu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScrollingMenu
extends ListLayout
{

	public int topInset;
	public int bottomInset;
	public String topImageName;
	public String mainImageName;
	public String bottomImageName;
	private Image mainImage;
	private Image topImage;
	private Image bottomImage;
	public int menuX;
	/**
	 * More items than this turn on scrolling and the scroll bar.
	 */
	private int maxVisible = 5;
	/**
	 * Mode 0 anchors the panel at x = 0 with separate top and bottom images. Mode 1 places it at
	 * menuX and folds the insets into a single stretched main image.
	 */
	public int layoutMode;
	public int maxHeight;
	public int captionY;
	public int captionX;
	public String caption;
	public boolean open;

	public ScrollingMenu()
	{
		topInset = 0;
		bottomInset = 0;
	}

	public final void setup()
	{
		Runtime rt = Runtime.getRuntime();
		if (items == null || items.size() <= 0)
		{
			return;
		}

		// Mode 0 loads the bottom image that getBottomY reads, so setup must run before any paint
		// in that mode.
		if (layoutMode == 0)
		{
			mainImage = ImageLoader.loadScaledImage(mainImageName, getPaddingX(), getContentWidth());
			topImage = ImageLoader.loadImage(topImageName);
			bottomImage = ImageLoader.loadImage(bottomImageName);
		}
		else
		{
			// For example, with 3 rows of 34 and insets of 10 and 10, the image is scaled to 102 +
			// 20 = 122.
			mainImage = ImageLoader.loadScaledImage(mainImageName, getPaddingX(), getContentWidth() + topInset + bottomInset);
		}

		selection = new SlidingWindow(getContentWidth(), ((MenuItem)items.elementAt(0)).height, items.size(), 0, 0);
		scrollBar = new ScrollBar(getX() - rightMargin, getBottomY(), getContentWidth(), items.size());
		cursor = new SelectorFrame(scrollOffset, headerHeight);
		Object ticket[] = new Object[items.size()];
		items.copyInto(ticket);
		for (int i = 0; i < items.size(); i++)
		{
			if (ticket[i] instanceof MenuItem)
			{
				MenuItem mi5;
				(mi5 = (MenuItem)ticket[i]).checkboxX = setupItems;
				mi5.itemY = itemY;
				mi5.checkedImageName = checkedImageName;
				mi5.uncheckedImageName = uncheckedImageName;
				mi5.itemMode = itemMode;
				// Only rows that own a submenu receive the caption position and name as their
				// overlay settings.
				if (mi5.subMenu != null)
				{
					mi5.overlayX = captionX;
					mi5.overlayY = captionY;
					mi5.overlayImageName = caption;
				}
				mi5.layout();
			}
		}

	}

	/**
	 * Unlike setup, this assumes items is not null.
	 */
	public final void paint2(Graphics g)
	{
		if (items.size() <= 0)
		{
			return;
		}

		Graphics g2 = g;
		ScrollingMenu l = this;
		if (l.topImage != null)
		{
			// The top image ends exactly where the main image begins, at getBottomY.
			g2.drawImage(l.topImage, l.getX(), l.getBottomY() - l.topImage.getHeight(), 0);
		}
		g2.drawImage(l.mainImage, l.getX(), l.getBottomY(), 0);
		if (l.bottomImage != null)
		{
			// The bottom image starts right below the main image's content height.
			g2.drawImage(l.bottomImage, l.getX(), l.getBottomY() + l.getContentWidth(), 0);
		}

		if (this.items.size() > maxVisible)
		{
			paintScrollbar(g);
		}

		paintCursor(g);

		Graphics g3 = g;
		
		MenuItem mi5;
		ScrollingMenu subs = null;
		int maxOnScreen, xShift, yShift;

		ScrollingMenu l2 = this;

		int ticket[];
		yShift = 0;
		xShift = yShift;
		mi5 = (MenuItem) l2.items.elementAt(0);
		// yShift is reused as the number of visible rows: content height divided by row height,
		// for example 170 / 34 = 5.
		yShift = l2.getContentWidth() / mi5.height;
		mi5 = null;
		ticket = l2.selection.values;
		for (int i = 0; i < yShift && i < l2.items.size(); i++)
		{
			mi5 = (MenuItem) l2.items.elementAt(ticket[i]);

			// If several visible rows have open submenus, only the last one found is painted.
			if (mi5.subMenu != null && mi5.subMenu.open)
			{
				subs = mi5.subMenu;
			}
			mi5.draw(g3, l2.getX(), l2.getBottomY() + l2.topInset + (i * mi5.height));
		}

		// The submenu is painted last so that it overlaps this menu.
		if (subs != null)
		{
			subs.paint2(g);
		}

	}

	public final void paintScrollbar(Graphics g)
	{
		scrollBar.startX = getX() + getPaddingX() - rightMargin;
		scrollBar.startY = getBottomY() + topInset;
		System.out.println("render scroll x: " + scrollBar.startX);
		System.out.println("render scroll y: " + scrollBar.startY);
		// Unlike the base class, this version leaves numMaxItems as it was set when the scroll bar
		// was built.
		scrollBar.numItemsOfList = selection.position;
		scrollBar.paint(g);
	}

	public final void paintCursor(Graphics g)
	{
		SelectorFrame tmp = cursor;
		int x = getX() + cursorOffset;
		// The cursor y is the body top plus topInset plus the cursor row times the frame's row
		// height.
		int y = getBottomY() + topInset + (selection.cursor * cursor.rowHeight);
		MenuItem currentItem = (MenuItem) items.elementAt(selection.position);
		tmp.draw(g, x, y, 0);
	}

	/**
	 * Returns the top y of the main body. For mode 0 with 3 rows of 34 and a 20-pixel bottom
	 * image: 320 - 102 - 39 - 20 = 159. Modes other than 0 and 1 give 0.
	 */
	public final int getBottomY()
	{
		int result = 0;
		if (layoutMode == 0)
		{
			result = 320 - getContentWidth() - 39 - bottomImage.getHeight();
		}
		else
		if (layoutMode == 1)
		{
			int virtualTopY = 320 - maxHeight - 39;
			// When the content is shorter than 320 - maxHeight - 39, the panel sits at maxHeight -
			// topInset; otherwise it is pushed up from the bottom by bottomInset.
			if (getContentWidth() < virtualTopY)
			{
				result = maxHeight - topInset;
			}
			else
			{
				result = 320 - getContentWidth() - 39 - bottomInset;
			}
		}
		return result;
	}

	private int getX()
	{
		int result = 0;
		if (layoutMode == 0)
		{
			result = 0;
		}
		else
		if (layoutMode == 1)
		{
			result = menuX;
		}
		return result;
	}

	/**
	 * Returns 0 for an empty list. For example, 3 rows of 34 give 102, and 8 rows give 5 × 34 =
	 * 170.
	 */
	private int getContentWidth()
	{
		int result = 0;
		if (items.size() <= 0)
		{
			return result;
		}
		int itemHeight = ((MenuItem)items.elementAt(0)).height;
		int count = items.size();
		if (count <= maxVisible)
		{
			if (layoutMode == 0)
			{
				result = count * itemHeight;
			}
			else
			{
				result = count * itemHeight;
			}
		}
		else
		if (layoutMode == 0)
		{
			result = maxVisible * itemHeight;
		}
		else
		{
			result = maxVisible * itemHeight;
		}
		return result;
	}

	/**
	 * Both known modes return viewWidth; any other mode returns 0.
	 */
	private int getPaddingX()
	{
		if (layoutMode == 0)
		{
			return viewWidth;
		}
		if (layoutMode == 1)
		{
			return viewWidth;
		}
		else
		{
			return 0;
		}
	}

}
