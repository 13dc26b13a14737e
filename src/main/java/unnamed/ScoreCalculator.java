/*
 * Scores a guess from how close it is to a target number and how much of the allowed time was
 * left.
 */
package unnamed;

public final class ScoreCalculator {
    public static int calculateScore(final int target, final int guess, final long time, final long guessTime) {
        // Base points grow by 100 per target unit and are capped at 10000, so a target of 99 or
        // more gives the full 10000.
        final int min = Math.min(100 + target * 100, 10000);
        double timeFactor;
        if ((timeFactor = (double)(time - guessTime) / time) < 0.0 || timeFactor > 1.0) {
            System.out.println("ERROR: timefactor out of range!");
            System.out.println("time: " + time);
            System.out.println("guesstime: " + guessTime);
            timeFactor = 0.0;
        }
        // Worked example: target 3, guess 1, half the time left gives 400 × 0.5 × √(2/3.5 × 3/3.5)
        // ≈ 139.98, truncated to 139.
        return (int)(min * timeFactor * Math.sqrt(ratioProduct(target, guess)));
    }

    /**
     * Multiplies one factor below 1 for each step between guess and target, so the result falls as
     * the guess moves away; equal values give 1.
     */
    private static double ratioProduct(final int target, final int guess) {
        double product = 1.0;
        if (target > guess) {
            for (int i = guess; i < target; ++i) {
                product *= (i + 1) / (target + 0.5);
            }
            return product;
        }
        for (int j = target; j < guess; ++j) {
            product *= (target + 0.5) / (j + 1);
        }
        return product;
    }
}
