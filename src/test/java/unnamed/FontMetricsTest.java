package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Config's font metrics: 22 hex characters a glyph (code, start, end, sign digit and pre space,
 * sign digit and post space); the first and last codes bound the table. The test font's metrics
 * (test resources, fonts/test_metrics.txt) are A: 0..10, +2, +1; B: 10..20, -1, -3; D: 20..40, 0, 0. */
@RunWith(EmulatorRunner.class)
public class FontMetricsTest {
  @Test
  public void advanceIsPreSpacePlusGlyphPlusPostSpace() {
    // Maps font 90 to the test metrics before add reads it.
    Fonts.cache.put(new Byte((byte) 90), new Object[] {"active.png", "test_metrics.txt"});
    Config c = new Config();
    c.add((byte) 90);
    // The glyph width is end - start - 1. A is 2 + 9 + 1 = 12, B is -1 + 9 - 3 = 5, D is 0 + 19 +
    // 0 = 19.
    assertEquals(2 + 9 + 1, c.charWidth('A', (byte) 90, (byte) 0));
    assertEquals(-1 + 9 - 3, c.charWidth('B', (byte) 90, (byte) 0));
    assertEquals(19, c.charWidth('D', (byte) 90, (byte) 0));
    // A string is the sum of its advances, 12 + 5 + 19 = 36, with no spacing added.
    assertEquals(12 + 5 + 19, c.stringWidth("ABD", (byte) 90));
  }

  @Test
  public void eachFontKeepsItsOwnFirstCode() {
    Fonts.cache.put(new Byte((byte) 90), new Object[] {"active.png", "test_metrics.txt"});
    Config c = new Config();
    c.add((byte) 90);
    // The space glyph gives 0 + 5 + 1 = 6.
    c.add((byte) 65); // verdana_8.txt starts at ' ': 0..6, +0, +1
    // Adding a second font must leave font 90's offsets as they were.
    assertEquals(2 + 9 + 1, c.charWidth('A', (byte) 90, (byte) 0));
    assertEquals(0 + 5 + 1, c.charWidth(' ', (byte) 65, (byte) 0));
  }
}
