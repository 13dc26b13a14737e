/*
 * Tests of the main menu and the screens it opens, run in the emulator by key presses through
 * GameDriver. The start and exit checks run in a separate JVM through OwnJvmProbe and pass only on
 * its PROBE PASSED line. The other tests write store rows directly, navigate by keys, and read
 * widgets by their index in items to check labels, ticks and details.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start, the main menu, game setup, high scores, played games, help and exit. */
@RunWith(EmulatorRunner.class)
public class MenuTest {

  @Test
  public void startShowsLoadingScreenAndMusicThenMainMenu() throws Exception {
    runProbe("start");
  }

  @Test
  public void exitEndsTheMidletNotTheJvm() throws Exception {
    runProbe("exit");
  }

  /**
   * Starts a child JVM with the same java binary and classpath, with stderr merged into stdout. It
   * then reads all output and waits for the process to exit. The text from the first "PROBE "
   * onward, trimmed, must equal PROBE PASSED. If there is no such marker, the last 2000 characters
   * are compared instead, so the failure message shows the tail of the output.
   */
  private static void runProbe(String name) throws Exception {
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "unnamed.OwnJvmProbe", name).redirectErrorStream(true).start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    InputStream in = p.getInputStream();
    // The output is read to its end before waitFor, so the child cannot stall on a full output
    // pipe.
    for (int b; (b = in.read()) != -1; ) {
      out.write(b);
    }
    p.waitFor();
    String s = out.toString();
    int at = s.indexOf("PROBE ");
    assertEquals("PROBE PASSED", at < 0 ? s.substring(Math.max(0, s.length() - 2000)) : s.substring(at).trim());
  }

  @Test
  public void mainMenuMovesTheCursorAndRunsTheEntry() {
    // items[2] of the main menu is its entry list.
    CheckboxList list = (CheckboxList) toMainMenu().items[2];
    assertEquals("START GAME,HIGHSCORE,SETTINGS,PLAYED GAMES,HELP,EXIT", labels(list));
    assertEquals(0, selected(list));
    // UP on row 0 wraps to the last row, 5. Three DOWN presses then go 5 to 0 to 1 to 2.
    press(UP);
    assertEquals(5, selected(list));
    pressTimes(DOWN, 3);
    assertEquals(2, selected(list));
    press(FIRE);
    // Entry 2, SETTINGS, opens SendDataScreen.
    waitFor(SendDataScreen.class);
  }

  @Test
  public void startGameOpensSetupForAFreshGameWhoseMarksFollowIt() {
    toMainMenu();
    // A guess is added to the old game so that assertNotSame proves START GAME replaces the
    // pending game rather than reusing it.
    GameData old = canvas().pendingGame;
    old.guesses.addElement(new GuessRecord("OLD", 1, 5));
    menu(0);
    GameSetupScreen setup = (GameSetupScreen) waitFor(GameSetupScreen.class);
    assertNotSame(old, canvas().pendingGame);
    CheckboxList list = (CheckboxList) setup.items[2];
    assertEquals("ADD PLAYERS,START POINT,END POINT,GUESSES,ON THE ROAD,MAIN MENU", labels(list));
    // At first nothing is ticked, and GUESSES and ON THE ROAD are dimmed.
    assertEquals("- - - -d -d", marks(list));
    pressTimes(DOWN, 3);
    press(FIRE);
    // FIRE on a dimmed entry leaves the same setup screen showing.
    assertSame("GUESSES is dimmed without players", setup, screen());
    press(DOWN);
    press(FIRE);
    assertSame("ON THE ROAD is dimmed until all is set", setup, screen());

    GameData g = canvas().pendingGame;
    // A player whose guess is -1 ticks ADD PLAYERS and undims GUESSES, but GUESSES stays unticked.
    g.guesses.addElement(new GuessRecord("ANN", 1, -1));
    show(GameSetupScreen.class);
    assertEquals("v - - - -d", marks((CheckboxList) setup.items[2]));
    ((GuessRecord) g.guesses.elementAt(0)).guess = 12;
    g.from = new CityRecord(1, "A", "city_1.png", 0, 0);
    g.to = new CityRecord(2, "B", "city_1.png", 0, 0);
    // With the guess set to 12 and both cities set, the first four entries are ticked and ON THE
    // ROAD is no longer dimmed.
    show(GameSetupScreen.class);
    assertEquals("v v v v -", marks((CheckboxList) setup.items[2]));
    // Five DOWN presses reach MAIN MENU, the last setup row.
    pressTimes(DOWN, 5);
    press(FIRE);
    waitFor(MainMenuScreen.class);
  }

  /** Check mark (v or -) and dimmed (d) state of the first five setup entries. */
  private static String marks(CheckboxList list) {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < 5; i++) {
      b.append(i == 0 ? "" : " ").append(item(list, i).checked ? "v" : "-").append(item(list, i).imageId == 63 ? "d" : "");
    }
    return b.toString();
  }

  @Test
  public void highscoreRanksStoredPlayersByScore() {
    fresh();
    addPlayer("Ann", 5);
    addPlayer("Bob", 20);
    addPlayer("Cy", 10);
    menu(1);
    OptionGroup columns = (OptionGroup) waitFor(HighScoresScreen.class).items[3];
    // Names come upper-cased, with scores in the second column, ranked 20, 10, 5.
    assertEquals("BOB,CY,ANN", labels((ListLayout) columns.items.elementAt(0)));
    assertEquals("Score: 20,Score: 10,Score: 5", labels((ListLayout) columns.items.elementAt(1)));
    press(SOFT1);
    waitFor(MainMenuScreen.class);
  }

  @Test
  public void playedGamesListsNewestFirstAndOpensItsResults() {
    fresh();
    int rome = addCity("Rome"), oslo = addCity("Oslo");
    int ann = addPlayer("Ann", 0), bob = addPlayer("Bob", 0);
    GameRecordStore games = new GameRecordStore();
    games.openStore();
    // The seventh argument orders the history: 3000000 for game 2, 2000000 for game 1 and 1000000
    // for game 3 give the expected order 2, 1, 3. The fifth argument is the duration in ms:
    // 3723000 is 1 h 2 min 3 s and 60000 is one minute.
    games.saveGame(new GameRecord(1, rome, oslo, 17, 3723000L, "", 2000000L, 0));
    games.saveGame(new GameRecord(2, oslo, rome, 40, 60000L, "", 3000000L, 0));
    games.saveGame(new GameRecord(3, rome, rome, 5, 0L, "", 1000000L, 0));
    games.closeStore();
    GuessStore guesses = new GuessStore();
    guesses.ensureStore();
    // The second argument is the game the guess belongs to: records 1 and 3 belong to game 1 and
    // record 2 belongs to game 2.
    guesses.saveGuess(new PlayerRecord(1, 1, ann, 15, 0L, 80, 0));
    guesses.saveGuess(new PlayerRecord(2, 2, bob, 33, 0L, 50, 0));
    guesses.saveGuess(new PlayerRecord(3, 1, bob, 41, 0L, 90, 0));
    guesses.closeStore();

    menu(3);
    GameHistoryScreen history = (GameHistoryScreen) waitFor(GameHistoryScreen.class);
    assertEquals("213", "" + history.games[0].gameId + history.games[1].gameId + history.games[2].gameId);
    // The details follow the highlighted game, here game 2: Oslo to Rome, 40 cars, 60000 ms shown
    // as 00:01:00.
    assertEquals("Start: Oslo|End: Rome|Cars counted: 40|Duration: 00:01:00", details(history));
    press(DOWN);
    assertEquals("Start: Rome|End: Oslo|Cars counted: 17|Duration: 01:02:03", details(history));
    press(FIRE);
    OptionGroup columns = (OptionGroup) waitFor(ResultsScreen.class).items[3];
    // Only game 1's two records appear; record 2 of game 2 is left out.
    assertEquals("[ANN Guess: 15 Score: 80, BOB Guess: 41 Score: 90]", rows(columns));
    press(SOFT1);
    waitFor(GameHistoryScreen.class);
  }

  /** The rows of parallel columns, sorted. */
  static String rows(OptionGroup columns) {
    // The row count comes from the first column. Each row joins the labels at the same index
    // across all columns with spaces. The rows are then sorted so the check does not depend on the
    // order the store returns records in.
    String[] rows = new String[((ListLayout) columns.items.elementAt(0)).items.size()];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = "";
      for (int c = 0; c < columns.items.size(); c++) {
        rows[i] += (c == 0 ? "" : " ") + item((ListLayout) columns.items.elementAt(c), i).label;
      }
    }
    java.util.Arrays.sort(rows);
    return java.util.Arrays.asList(rows).toString();
  }

  private static String details(GameHistoryScreen s) {
    // items 6 to 9 of the history screen are its four detail labels.
    return ((TextLabel) s.items[6]).text + "|" + ((TextLabel) s.items[7]).text + "|" + ((TextLabel) s.items[8]).text
        + "|" + ((TextLabel) s.items[9]).text;
  }

  @Test
  public void playedGameWhoseCityWasDeletedShowsABlankCity() {
    fresh();
    int rome = addCity("Rome"), oslo = addCity("Oslo");
    GameRecordStore games = new GameRecordStore();
    games.openStore();
    games.saveGame(new GameRecord(1, rome, oslo, 17, 0L, "", 1000000L, 0));
    games.closeStore();
    LocationStore cities = new LocationStore();
    cities.initialize();
    // The game still refers to the deleted end city's id, which shows as an empty name after "End:
    // ". The duration of 0 shows as 00:00:00.
    cities.deleteLocation(oslo);
    cities.closeStore();
    menu(3);
    GameHistoryScreen history = (GameHistoryScreen) waitFor(GameHistoryScreen.class);
    assertEquals("Start: Rome|End: |Cars counted: 17|Duration: 00:00:00", details(history));
  }

  @Test
  public void playedGamesWithoutGamesShowsNoGames() {
    fresh();
    menu(3);
    GameHistoryScreen history = (GameHistoryScreen) waitFor(GameHistoryScreen.class);
    // With no games the list holds a single NO GAMES row. FIRE on it is pressed before back, and
    // back still reaches the main menu.
    assertEquals("NO GAMES", labels((ListLayout) history.gameList.items.elementAt(0)));
    press(FIRE);
    press(SOFT1);
    waitFor(MainMenuScreen.class);
  }

  @Test
  public void helpShowsTheTextAndBackReturns() {
    toMainMenu();
    menu(4);
    HelpScreen help = (HelpScreen) waitFor(HelpScreen.class);
    assertTrue(((TextLabel) help.items[3]).text.indexOf("Lorem ipsum") >= 0);
    press(SOFT1);
    waitFor(MainMenuScreen.class);
  }
}
