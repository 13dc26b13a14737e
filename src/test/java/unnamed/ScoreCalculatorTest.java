package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** ScoreCalculator: base 100 + 100 per car capped at 10000, times the unspent time fraction, times
 * the square root of the distance product. */
@RunWith(EmulatorRunner.class)
public class ScoreCalculatorTest {
  @Test
  public void exactGuessKeepsTheCappedBase() {
    assertEquals(400, ScoreCalculator.calculateScore(3, 3, 1000, 0));
    assertEquals(100, ScoreCalculator.calculateScore(0, 0, 1000, 0));
    // 100 + 100 * 150 = 15100, capped at 10000.
    assertEquals(10000, ScoreCalculator.calculateScore(150, 150, 1000, 0));
  }

  @Test
  public void guessesBelowAndAboveShrinkTheScore() {
    assertEquals(279, ScoreCalculator.calculateScore(3, 1, 1000, 0)); // 400 * sqrt(2/3.5 * 3/3.5)
    assertEquals(122, ScoreCalculator.calculateScore(1, 3, 1000, 0)); // 200 * sqrt(1.5/2 * 1.5/3)
  }

  @Test
  public void timeFactorOutsideZeroToOneScoresNothing() {
    // 250 of 1000 ms spent leaves 0.75, and 400 * 0.75 = 300.
    assertEquals(300, ScoreCalculator.calculateScore(3, 3, 1000, 250));
    // 1001 > 1000 makes the time fraction negative, so the score is 0.
    assertEquals(0, ScoreCalculator.calculateScore(3, 3, 1000, 1001));
    assertEquals(0, ScoreCalculator.calculateScore(3, 3, 1000, -1));
    assertEquals(0, ScoreCalculator.calculateScore(3, 3, 0, 0)); // NaN fraction
  }
}
