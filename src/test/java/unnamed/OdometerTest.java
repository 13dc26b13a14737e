/*
 * Drives Odometer objects straight through handleKey and checks the four-digit value after each
 * run of keys. A start value keeps only its last four digits, and a negative start becomes 0.
 * Digit keys overwrite the digit under the cursor. UP and DOWN add or take away that digit's place
 * value, wrapping within 0 to 9999. A read-only odometer ignores digits and cursor keys and only
 * counts by one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.GameDriver.*;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Odometer: four digits, edited at a cursor that starts on the units. */
@RunWith(EmulatorRunner.class)
public class OdometerTest {
  /**
   * Sums what handleKey returns for each key, which the tests read as the number of keys consumed;
   * 0 means the odometer took none of them.
   */
  private static int keys(Odometer o, int... keys) {
    int consumed = 0;
    for (int i = 0; i < keys.length; i++) {
      consumed += o.handleKey(keys[i]);
    }
    return consumed;
  }

  @Test
  public void startValueKeepsFourDigits() {
    assertEquals(2345, new Odometer(50, 0, 12345, true).value);
    assertEquals(0, new Odometer(50, 0, -4, true).value);
  }

  @Test
  public void digitReplacesTheCursorDigitAndMovesRightWrapping() {
    Odometer o = new Odometer(50, 0, 1234, true);
    // The cursor starts on the units, so '7' gives 1237 and wraps the cursor to the thousands,
    // where '9' gives 9237.
    assertEquals(2, keys(o, '7', '9'));
    assertEquals(9237, o.value);
    // The cursor goes on from the hundreds: '5' gives 9537, '0' gives 9507 and '6' gives 9506.
    keys(o, '5', '0', '6');
    assertEquals(9506, o.value);
  }

  @Test
  public void upDownStepTheCursorDigitWithCarryAndWrap() {
    Odometer o = new Odometer(50, 0, 95, true);
    assertEquals(2, keys(o, LEFT, UP)); // tens
    // Adding 10 to 95 carries into the hundreds and gives 105; the tens digit does not just wrap.
    assertEquals(105, o.value);
    keys(o, LEFT, LEFT, DOWN); // thousands, 105 - 1000
    // 105 - 1000 wraps around 10000, which gives 9105.
    assertEquals(9105, o.value);
    keys(o, UP);
    assertEquals(105, o.value);
    keys(o, LEFT, UP); // the cursor wraps from thousands to units
    assertEquals(106, o.value);
    o = new Odometer(50, 0, 9999, true);
    keys(o, UP);
    assertEquals(0, o.value);
    keys(o, DOWN);
    assertEquals(9999, o.value);
  }

  @Test
  public void readOnlyCountsByOneAndTakesNoDigits() {
    Odometer o = new Odometer(50, 0, 8, false);
    // Digits, LEFT, RIGHT and FIRE each return 0 here, so none of them is consumed.
    assertEquals(0, keys(o, '5', LEFT, RIGHT, FIRE));
    assertEquals(2, keys(o, UP, UP));
    // 8 + 1 + 1 carries past 9 to 10, even though digits cannot be typed.
    assertEquals(10, o.value);
    keys(o, DOWN);
    assertEquals(9, o.value);
  }
}
