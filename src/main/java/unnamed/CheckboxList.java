package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Focusable list: up and down move the highlighted row, select runs its action; the cursor is
 * drawn only while the list has the focus.
 */
public final class CheckboxList extends ListLayout implements Widget
  {
    public boolean focusable = true;

    public void setFocused (final boolean focused)
    {
      // A list whose focusable flag is false never shows the cursor, even while focused.
      cursorVisible = focused && focusable;
      // The row under the cursor counts as highlighted as soon as the list has the focus.
      if (cursorVisible && selection != null)
        ((MenuItem)items.elementAt (selection.position)).selected = true;
    }

    public int handleKey (final int keyCode)
    {
      // Returning 0 leaves the key to the parent, which can then move focus.
      if (!focusable || selection == null || items.size () <= 0)
        return 0;

      if (keyCode == -1 || keyCode == -2)
        {
          if (keyCode == -1)
            selection.moveUp ();
          else
            selection.moveDown ();
          ((MenuItem)items.elementAt (selection.lastIndex)).selected = false;
          ((MenuItem)items.elementAt (selection.position)).selected = true;
          return 1;
        }

      if (keyCode == -5)
        {
          final MenuItem item = (MenuItem)items.elementAt (selection.position);

          if (item.action != null)
            {
              item.action.execute ();
            }

          // Select counts as handled even when the row has no action.
          return 1;
        }

      return 0;
    }

    public void paint (final Graphics g)
    {
      super.paint2 (g);
    }
  }
