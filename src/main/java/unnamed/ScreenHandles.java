/*
 * Holder pairing one PlayerRecord with one GuessRecord. The ResultsScreen argument is not kept.
 */
package unnamed;

final class ScreenHandles {
   public PlayerRecord player;
   public GuessRecord guess;

   private ScreenHandles(final ResultsScreen screen, byte marker) {
   }

   ScreenHandles(ResultsScreen screen) {
      this(screen, (byte) 0);
   }
}
