/*
 * Builds SlidingWindow directly and checks the first row, the cursor slot and the three visible
 * row values after each move. Moving past either end of the list wraps to the other end, and the
 * window scrolls only when the cursor is already on its edge slot.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** SlidingWindow: the visible rows of a wrapping list and the cursor row among them. */
@RunWith(EmulatorRunner.class)
public class SlidingWindowTest {
  /**
   * Formats position@cursor:values; the values are the row indices in the visible slots.
   */
  private static String view(SlidingWindow w) {
    String s = w.position + "@" + w.cursor + ":";
    for (int i = 0; i < w.values.length; i++) {
      s += w.values[i];
    }
    return s;
  }

  @Test
  public void moveDownScrollsAtTheLastSlotAndWrapsToTheTop() {
    SlidingWindow w = new SlidingWindow(90, 30, 5, 0, 0); // 3 slots, 5 rows
    assertEquals("0@0:012", view(w));
    w.moveDown();
    w.moveDown();
    assertEquals("2@2:012", view(w));
    w.moveDown();
    // At the last slot a further moveDown scrolls rows 1..3 in while the cursor stays on slot 2.
    assertEquals("3@2:123", view(w));
    assertEquals(2, w.lastIndex);
    w.moveDown();
    w.moveDown();
    assertEquals("0@0:012", view(w));
  }

  @Test
  public void moveUpWrapsToTheBottomAndScrollsAtTheFirstSlot() {
    SlidingWindow w = new SlidingWindow(90, 30, 5, 0, 0);
    w.moveUp();
    // From row 0, moveUp wraps to row 4 and shows the last three rows with the cursor on the
    // bottom slot.
    assertEquals("4@2:234", view(w));
    assertEquals(0, w.lastIndex);
    w.moveUp();
    w.moveUp();
    assertEquals("2@0:234", view(w));
    w.moveUp();
    assertEquals("1@0:123", view(w));
  }

  @Test
  public void shortAndEmptyLists() {
    SlidingWindow w = new SlidingWindow(90, 30, 2, 0, 0);
    w.moveUp();
    // With two rows the slots still read 012, and the cursor wraps between rows 0 and 1.
    assertEquals("1@1:012", view(w));
    w.moveDown();
    assertEquals("0@0:012", view(w));
    w = new SlidingWindow(90, 30, 0, 0, 0);
    w.moveDown();
    w.moveUp();
    // With no rows the moves leave both position and cursor at 0.
    assertEquals("0@0:012", view(w));
  }
}
