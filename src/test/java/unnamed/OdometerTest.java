package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Odometer: four digits, edited at a cursor that starts on the units. */
@RunWith(EmulatorRunner.class)
public class OdometerTest {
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
    assertEquals(2, keys(o, '7', '9'));
    assertEquals(9237, o.value);
    keys(o, '5', '0', '6');
    assertEquals(9506, o.value);
  }

  @Test
  public void upDownStepTheCursorDigitWithCarryAndWrap() {
    Odometer o = new Odometer(50, 0, 95, true);
    assertEquals(2, keys(o, -3, -1)); // tens
    assertEquals(105, o.value);
    keys(o, -3, -3, -2); // thousands, 105 - 1000
    assertEquals(9105, o.value);
    keys(o, -1);
    assertEquals(105, o.value);
    keys(o, -3, -1); // the cursor wraps from thousands to units
    assertEquals(106, o.value);
    o = new Odometer(50, 0, 9999, true);
    keys(o, -1);
    assertEquals(0, o.value);
    keys(o, -2);
    assertEquals(9999, o.value);
  }

  @Test
  public void readOnlyCountsByOneAndTakesNoDigits() {
    Odometer o = new Odometer(50, 0, 8, false);
    assertEquals(0, keys(o, '5', -3, -4, -5));
    assertEquals(2, keys(o, -1, -1));
    assertEquals(10, o.value);
    keys(o, -2);
    assertEquals(9, o.value);
  }
}
