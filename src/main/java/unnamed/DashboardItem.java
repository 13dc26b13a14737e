/*
 * Menu widget that moves a selection through its items, or through the current item's submenu when
 * that submenu is open, and runs the chosen Action. handleKey returns 1 for the five key codes it
 * handles and 0 for any other, leaving that key to the caller. Key codes -1, -2 and -5 act on the
 * open submenu first. refresh toggles whether paint draws anything.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DashboardItem extends ScrollingMenu implements Widget
  {
    /**
     * Focus changes are ignored.
     */
    public void setFocused (final boolean value)
    {
    }

    public void refresh ()
    {
      complete = !complete;
    }

    @Override
    public int handleKey (final int keyCode)
    {
      if (keyCode == -1)
        {
          final MenuItem item = (MenuItem)items.elementAt (selection.position);

          if (item.subMenu != null && item.subMenu.open)
            {
              // After the move, the item at the new position is marked selected and the one at
              // lastIndex is unmarked.
              item.subMenu.selection.moveUp ();
              ((MenuItem)item.subMenu.items.elementAt (item.subMenu.selection.position)).selected = true;
              ((MenuItem)item.subMenu.items.elementAt (item.subMenu.selection.lastIndex)).selected = false;
            }

          else
            {
              selection.moveUp ();
              ((MenuItem)items.elementAt (selection.position)).selected = true;
              ((MenuItem)items.elementAt (selection.lastIndex)).selected = false;
            }

          return 1;
        }

      if (keyCode == -2)
        {
          final MenuItem item = (MenuItem)items.elementAt (selection.position);

          if (item.subMenu != null && item.subMenu.open)
            {
              item.subMenu.selection.moveDown ();
              ((MenuItem)item.subMenu.items.elementAt (item.subMenu.selection.position)).selected = true;
              ((MenuItem)item.subMenu.items.elementAt (item.subMenu.selection.lastIndex)).selected = false;
            }

          else
            {
              selection.moveDown ();
              ((MenuItem)items.elementAt (selection.position)).selected = true;
              ((MenuItem)items.elementAt (selection.lastIndex)).selected = false;
            }

          return 1;
        }

      if (keyCode == -3)
        {
          final MenuItem item = (MenuItem)items.elementAt (selection.position);

          // This only closes an open submenu. With none open, the key is still reported as
          // handled.
          if (item.subMenu != null && item.subMenu.open)
            item.subMenu.open = false;
          return 1;
        }

      if (keyCode == -4)
        {
          final MenuItem item = (MenuItem)items.elementAt (selection.position);

          if (item.subMenu != null)
            {
              item.subMenu.open = true;
              // The submenu's height limit and left edge come from this menu. With cursor 2,
              // rowHeight 20 and getBottomY 100, maxHeight is 140, and menuX is x + viewWidth.
              item.subMenu.maxHeight = selection.cursor
                               * cursor.rowHeight + getBottomY ();
              item.subMenu.menuX = x
                               + viewWidth;
            }

          return 1;
        }

      if (keyCode == -5)
        {
          final MenuItem item = (MenuItem)items.elementAt (selection.position);
          Action action = null;

          // The open submenu's current item wins over the parent item. A null action is skipped,
          // but the key still counts as handled.
          if (item.subMenu != null && item.subMenu.open)
            {
              final MenuItem submenuItem = (MenuItem)item.subMenu.items
                  .elementAt (item.subMenu.selection.position);

              action = submenuItem.action;
            }

          else
            {
              action = item.action;
            }

          if (action != null)
            {
              action.execute ();
            }

          return 1;
        }

      return 0;
    }

    @Override
    public void paint (final Graphics g)
    {
      // Painted only while complete; refresh flips this.
      if (complete)
        {
          super.paint2 (g);
        }
    }

    /**
     * Starts false, so nothing is painted until refresh has been called once.
     */
    public boolean complete;
    
  }
