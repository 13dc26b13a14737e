/*
 * Reaches the player screens by simulated key presses on the running game and checks three places:
 * the list labels, the pending game's GuessRecords and what PlayerStore saved. GameDriver's fresh
 * and addPlayer seed the stores before each flow. Players are stored with their typed case, for
 * example "Bob", and listed in upper case, "BOB". So moveTo and the label checks use the
 * upper-case form, while storedPlayers uses the stored form.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Picking players, adding a new player, deleting a player and setting the guesses. */
@RunWith(EmulatorRunner.class)
public class PlayerTest {

  /**
   * The first main-menu entry opens game setup, and FIRE on its first item opens the player list.
   */
  private static PlayerSelectScreen openPlayers() {
    toMainMenu();
    menu(0);
    waitFor(GameSetupScreen.class);
    press(FIRE);
    return (PlayerSelectScreen) waitFor(PlayerSelectScreen.class);
  }

  /** Ticks the named players and takes them with ok (F2). */
  private static void takePlayers(String... names) {
    PlayerSelectScreen players = openPlayers();
    for (int i = 0; i < names.length; i++) {
      // Each FIRE toggles the tick on the selected player; SOFT2 below takes every ticked player
      // into the pending game.
      moveTo(players.list, names[i]);
      press(FIRE);
    }
    press(SOFT2);
    waitFor(GameSetupScreen.class);
  }

  @Test
  public void okTakesTheTickedPlayersIntoThePendingGame() {
    fresh();
    addPlayer("Ann", 0);
    int bob = addPlayer("Bob", 0);
    PlayerSelectScreen players = openPlayers();
    // Item 0 is the NEW PLAYER entry, so two stored players make three items.
    assertEquals("NEW PLAYER", item(players.list, 0).label);
    assertEquals(3, players.list.items.size());
    moveTo(players.list, "BOB");
    press(FIRE);
    assertTrue(item(players.list, selected(players.list)).checked);
    moveTo(players.list, "ANN");
    // Two FIREs tick ANN and then untick her, so BOB is the only player taken.
    pressTimes(FIRE, 2);
    assertFalse(item(players.list, selected(players.list)).checked);
    press(SOFT2);
    GameSetupScreen setup = (GameSetupScreen) waitFor(GameSetupScreen.class);
    assertEquals(1, canvas().pendingGame.guesses.size());
    GuessRecord g = (GuessRecord) canvas().pendingGame.guesses.elementAt(0);
    assertEquals("BOB", g.playerName);
    assertEquals(bob, g.playerId);
    // A player who has just been taken has guess -1, which the guess screen treats as no guess
    // yet.
    assertEquals(-1, g.guess);
    assertTrue(item((ListLayout) setup.items[2], 0).checked);
  }

  @Test
  public void newPlayerIsTypedOnTheKeypadAndSaved() {
    fresh();
    openPlayers();
    press(FIRE);
    NameEntryScreen form = (NameEntryScreen) waitFor(NameEntryScreen.class);
    // Multi-tap: the first press of 5, 2 and 6 gives J, A and M; CLEAR removes the M and 8 adds T,
    // so the field reads "JAT".
    press('5', '2', '6', CLEAR, '8');
    assertEquals("JAT", ((TextEntryField) form.items[3]).text.toString());
    // RIGHT on the next field moves the picture on by one, so player_2.png is saved instead of
    // player_1.png.
    press(DOWN, RIGHT, SOFT2);
    PlayerSelectScreen players = (PlayerSelectScreen) waitFor(PlayerSelectScreen.class);
    assertEquals("NEW PLAYER,JAT", labels(players.list));
    PlayerStore s = new PlayerStore();
    s.openStore();
    // playerIds[0] belongs to list item 1, the first row after NEW PLAYER.
    PlayerData p = s.getPlayer(players.playerIds[0]);
    s.closeStore();
    assertEquals("JAT", p.name);
    assertEquals("player_2.png", p.imagePath);
  }

  @Test
  public void deletePlayerAsksFirstThenDeletesFromStoreAndGame() {
    fresh();
    addPlayer("Ann", 0);
    addPlayer("Bob", 0);
    takePlayers("BOB", "ANN");
    // FIRE on setup's first item opens the player list again, now with BOB and ANN taken.
    press(FIRE);
    PlayerSelectScreen players = (PlayerSelectScreen) waitFor(PlayerSelectScreen.class);
    GameFlags dialog = (GameFlags) players.items[6];
    moveTo(players.list, "BOB");
    press(CLEAR);
    assertTrue(dialog.visible);
    assertEquals("delete player BOB ?", ((TextLabel) dialog.items[1]).text);
    // FIRE on the dialog's default button closes it and keeps BOB, so both players stay stored.
    press(FIRE);
    assertFalse(dialog.visible);
    assertEquals("Ann,Bob", storedPlayers());

    press(DOWN, FIRE);
    assertTrue("options > Delete Player asks too", dialog.visible);
    // RIGHT moves to the other button. Confirming deletes BOB from the store, from the list and
    // from the pending game's guesses.
    press(RIGHT, FIRE);
    assertFalse(dialog.visible);
    assertEquals("Ann", storedPlayers());
    assertEquals("NEW PLAYER,ANN", labels(players.list));
    assertEquals(1, canvas().pendingGame.guesses.size());
    assertEquals("ANN", ((GuessRecord) canvas().pendingGame.guesses.elementAt(0)).playerName);
  }

  @Test
  public void guessIsSetOnTheOdometerAndStoredByOk() {
    fresh();
    addPlayer("Ann", 0);
    addPlayer("Bob", 0);
    takePlayers("ANN", "BOB");
    // The fourth setup item opens the list of guesses for the taken players.
    pressTimes(DOWN, 3);
    press(FIRE);
    ResultScreen guesses = (ResultScreen) waitFor(ResultScreen.class);
    assertEquals(2, guesses.guessList.items.size());
    moveTo(guesses.guessList, "ANN");
    press(FIRE);
    waitFor(PlayerInfoScreen.class);
    // SOFT1 leaves the odometer, so the '7' typed there is not stored.
    press('7', SOFT1);
    waitFor(ResultScreen.class);
    assertEquals("back keeps no guess", -1, guess("ANN").guess);
    moveTo(guesses.guessList, "BOB");
    press(FIRE);
    PlayerInfoScreen odometer = (PlayerInfoScreen) waitFor(PlayerInfoScreen.class);
    assertEquals("BOB", ((TextLabel) odometer.items[2]).text);
    // The odometer starts at 0. UP makes it 1, LEFT moves to the tens, '4' gives 41 and moves back
    // to the units, and '2' gives 42.
    press(UP, LEFT, '4', '2');
    press(SOFT2);
    waitFor(ResultScreen.class);
    assertEquals(42, guess("BOB").guess);
    moveTo(guesses.guessList, "BOB");
    // A row is ticked once its player has a guess; ANN, still at -1, stays unticked.
    assertTrue(item(guesses.guessList, selected(guesses.guessList)).checked);
    moveTo(guesses.guessList, "ANN");
    assertFalse(item(guesses.guessList, selected(guesses.guessList)).checked);
  }

  /**
   * Linear search of the pending game's guesses by stored name; returns null when no player of
   * that name was taken.
   */
  private static GuessRecord guess(String name) {
    for (int i = 0; i < canvas().pendingGame.guesses.size(); i++) {
      if (((GuessRecord) canvas().pendingGame.guesses.elementAt(i)).playerName.equals(name)) {
        return (GuessRecord) canvas().pendingGame.guesses.elementAt(i);
      }
    }
    return null;
  }
}
