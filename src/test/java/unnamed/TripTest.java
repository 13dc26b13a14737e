/*
 * Plays trips through the running game by key presses and checks the pending GameData and the
 * stores afterwards. startTrip seeds two cities and players P0.., writes the route and guesses
 * straight into pendingGame, and starts the trip from setup. The car count, new guesses and the
 * end key all work on that same pendingGame. The results test recomputes each score with
 * ScoreCalculator from the trip time and guess time. It then checks the player statistics, the
 * stored game and guess rows, and the ranking screen.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;
import org.junit.runner.RunWith;

/** On the road, the trip options and the results. */
@RunWith(EmulatorRunner.class)
public class TripTest {
  /**
   * Player ids in guess order and the two city ids, set by startTrip.
   */
  private int[] ids;
  private int from, to;

  /** Players P0.. with these guesses and two cities in the stores, the pending game set as the
   * setup screens' actions set it; then ON THE ROAD by keys, through the intro to the trip. */
  private GameScreen startTrip(int... guesses) {
    fresh();
    from = addCity("Aachen");
    to = addCity("Bonn");
    ids = new int[guesses.length];
    for (int i = 0; i < guesses.length; i++) {
      // Each player starts with 10 in the value that the results test later raises by the score.
      ids[i] = addPlayer("P" + i, 10);
    }
    menu(0);
    waitFor(GameSetupScreen.class);
    GameData d = canvas().pendingGame;
    LocationStore s = new LocationStore();
    s.initialize();
    // The route and guesses go straight into pendingGame, which the setup screens would otherwise
    // fill in.
    d.from = s.findLocation(from);
    d.to = s.findLocation(to);
    s.closeStore();
    for (int i = 0; i < guesses.length; i++) {
      d.guesses.addElement(new GuessRecord("P" + i, ids[i], guesses[i]));
    }
    // The fifth setup item, ON THE ROAD, starts the trip; the intro screen comes before the game
    // screen.
    pressTimes(DOWN, 4);
    press(FIRE);
    waitFor(IntroScreen.class);
    return (GameScreen) waitFor(GameScreen.class);
  }

  @Test
  public void onTheRoadCountsCars() {
    GameScreen g = startTrip(4, 7);
    assertTrue(canvas().pendingGame.startTime > 0);
    assertEquals("From: Aachen", ((TextLabel) g.items[5]).text);
    assertEquals("To: Bonn", ((TextLabel) g.items[13]).text);
    assertEquals("P0,P1", labels((ListLayout) g.guessList.items.elementAt(0)));
    pressTimes(UP, 3);
    // The car counter at items[8] counts by one per UP.
    assertEquals(3, ((Odometer) g.items[8]).value);
    press(SOFT2);
    waitFor(ResultsState.class);
    // SOFT2 ends the trip and copies the counter into pendingGame.cars.
    assertEquals(3, canvas().pendingGame.cars);
  }

  @Test
  public void tripOptionsMutePauseNewGuessAndCancel() {
    GameScreen g = startTrip(5);
    GameData d = canvas().pendingGame;
    press(SOFT1); // options: Sound > Mute, twice
    assertSame(g.dashboard, g.focusItems[0]);
    press(RIGHT);
    press(FIRE);
    // The first entry of the options' first submenu is Mute; its tick follows SoundPlayer.muted.
    MenuItem mute = (MenuItem) ((MenuItem) g.dashboard.items.elementAt(0)).subMenu.items.elementAt(0);
    assertTrue(SoundPlayer.muted && mute.checked); // MicroEmulator's MIDI volume control is a no-op
    press(FIRE);
    assertFalse(SoundPlayer.muted || mute.checked);
    press(LEFT, DOWN, FIRE); // Pause
    GameFlags paused = (GameFlags) g.items[12];
    assertTrue(paused.visible);
    assertEquals("PAUSED", ((TextLabel) paused.items[2]).text);
    sleep(200);
    press(FIRE); // UNPAUSE
    assertFalse(paused.visible);
    // Time spent paused is added to pausedTotal, so the 200 ms sleep shows up there.
    assertTrue(d.pausedTotal >= 200);
    assertSame(g.items[8], g.focusItems[0]);
    press(SOFT1, DOWN, RIGHT, FIRE); // New Guess > P0
    PlayerInfoScreen info = (PlayerInfoScreen) waitFor(PlayerInfoScreen.class);
    press('8');
    press(SOFT2);
    g = (GameScreen) waitFor(GameScreen.class);
    GuessRecord guess = (GuessRecord) d.guesses.elementAt(0);
    assertEquals(8, guess.guess);
    // guessCount is 2 because P0 guessed a second time.
    assertEquals(2, guess.guessCount);
    // A guess's time is measured from the trip start, minus the time spent paused.
    assertEquals(info.startTime - d.startTime - d.pausedTotal, guess.time);
    press(SOFT1, DOWN, DOWN, DOWN, DOWN, FIRE); // Cancel
    // Cancel closes the options without ending the trip, and focus returns to the counter.
    assertFalse(g.dashboard.complete);
    assertSame(g.items[8], g.focusItems[0]);
  }

  @Test
  public void resultsScoreRankAndStoreTheGame() {
    startTrip(9, 2, 5, 3);
    pressTimes(UP, 3);
    // The sleep makes P0's new guess time positive; the other guesses keep time 0.
    sleep(50);
    press(SOFT1, DOWN, DOWN, RIGHT, FIRE); // New Guess > P0: 9 again, later
    waitFor(PlayerInfoScreen.class);
    press('9');
    press(SOFT2);
    waitFor(GameScreen.class);
    press(SOFT2);
    ResultsState r = (ResultsState) waitFor(ResultsState.class);
    GameData d = canvas().pendingGame;
    long trip = d.endTime - d.startTime;
    int[] score = new int[4];
    for (int i = 0; i < 4; i++) {
      GuessRecord g = (GuessRecord) d.guesses.elementAt(i);
      assertEquals(i == 0, g.time > 0);
      score[i] = ScoreCalculator.calculateScore(3, g.guess, trip, g.time);
      assertEquals(score[i], g.score);
    }
    PlayerStore ps = new PlayerStore();
    ps.openStore();
    PlayerData p = ps.getPlayer(ids[3]);
    // With 3 cars, P3's guess of 3 is a match, P1's 2 is below and P0's 9 is over.
    assertEquals("played, below, match, over", "1,0,1,0", p.playedGames + "," + p.below + "," + p.match + "," + p.over);
    // The player's value grows by the trip score, from 10 to 10 + score.
    assertEquals(10 + score[3], p.gtaValue);
    p = ps.getPlayer(ids[1]);
    assertEquals("1,1,0,0", p.playedGames + "," + p.below + "," + p.match + "," + p.over);
    p = ps.getPlayer(ids[0]);
    assertEquals("1,0,0,1", p.playedGames + "," + p.below + "," + p.match + "," + p.over);
    ps.closeStore();
    GameRecordStore gs = new GameRecordStore();
    gs.openStore();
    GameRecord[] games = gs.loadGames();
    gs.closeStore();
    GameRecord game = null;
    for (int i = 0; i < games.length; i++) {
      // Rows with gameId 0 are skipped; only one real game may be found.
      if (games[i] != null && games[i].gameId != 0) {
        assertNull("one game", game);
        game = games[i];
      }
    }
    assertEquals(from + ">" + to + " 3 " + trip, game.startLocationId + ">" + game.endLocationId + " " + game.cars + " " + game.time);
    GuessStore gu = new GuessStore();
    gu.ensureStore();
    PlayerRecord[] rows = gu.loadRecords();
    gu.closeStore();
    String saved = "";
    for (int i = 0; rows != null && i < rows.length; i++) {
      if (rows[i] != null && rows[i].id != 0) {
        assertEquals(game.gameId, rows[i].guessId);
        saved += " " + rows[i].playerId + ":" + rows[i].guess + "=" + rows[i].points;
      }
    }
    // The leading space makes split give an empty first piece, so length - 1 is the number of
    // saved rows.
    assertEquals(4, saved.split(" ").length - 1);
    for (int i = 0; i < 4; i++) {
      assertTrue(saved, saved.indexOf(" " + ids[i] + ":" + ((GuessRecord) d.guesses.elementAt(i)).guess + "=" + score[i]) >= 0);
    }
    OptionGroup ranking = (OptionGroup) r.items[8];
    // P3, the exact guess, ranks first, and the next row shows P3's score.
    assertEquals("P3,P1,P2,P0", labels((ListLayout) ranking.items.elementAt(0)));
    assertEquals("Score: " + score[3], item((ListLayout) ranking.items.elementAt(1), 0).label);
    ListLayout prizes = (ListLayout) ranking.items.elementAt(2);
    // Only the first three places get a prize image.
    assertEquals("prize_1.png prize_2.png prize_3.png null", item(prizes, 0).imageName + " " + item(prizes, 1).imageName + " "
        + item(prizes, 2).imageName + " " + item(prizes, 3).imageName);
    press(SOFT2);
    waitFor(MainMenuScreen.class);
    assertEquals(20, canvas().screens.length);
  }
}
