package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The pending game's readiness, which the setup screen's check marks and ON THE ROAD follow. */
@RunWith(EmulatorRunner.class)
public class GameDataTest {
  @Test
  public void readyNeedsPlayersWithGuessesAndBothPoints() {
    GameData d = new GameData();
    assertFalse(d.hasPlayers() || d.hasGuesses() || d.hasStartPoint() || d.hasEndPoint() || d.isReady());
    d.guesses.addElement(new GuessRecord("A", 1, 0));
    d.guesses.addElement(new GuessRecord("B", 2, -1));
    d.from = new CityRecord(1, "X", "city_1.png", 0, 0);
    d.to = d.from;
    assertTrue(d.hasPlayers() && d.hasStartPoint() && d.hasEndPoint());
    assertFalse(d.hasGuesses() || d.isReady());
    ((GuessRecord) d.guesses.elementAt(1)).guess = 12;
    assertTrue(d.hasGuesses() && d.isReady());
    d.to = null;
    assertFalse(d.isReady());
  }
}
