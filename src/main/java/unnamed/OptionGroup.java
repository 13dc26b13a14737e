/*
 * Passes focus changes and paint calls to each column in order, and each key to each column from
 * the last to the first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Parallel list columns that scroll together: every key goes to every column.
 */
public final class OptionGroup implements Widget
{
	public Vector items = new Vector();

	public final int handleKey(final int key)
	{
		int result = 0;
		for (int i = items.size() - 1; i >= 0; i--)
		{
			// Every column gets the key even after another has used it. The result returned is the
			// first column's, because that column is handled last.
			result = ((Widget)items.elementAt(i)).handleKey(key);
		}
		return result;
	}

	public final void setFocused(final boolean focused)
	{
		for (int i = 0; i < items.size(); i++)
		{
			((Widget)items.elementAt(i)).setFocused(focused);
		}
	}

	public final void paint(final Graphics g)
	{
		for (int i = 0; i < items.size(); i++)
		{
			((Widget)items.elementAt(i)).paint(g);
		}
	}
}
