/*
 * Works the settings screen by key presses and checks the results in SettingsStore and the other
 * stores. Sending is routed to a local port through the java.net proxy system properties. The same
 * dialog flow, sendThrough, serves three cases: a separate score-server process that writes what
 * it receives to a file, a port nobody listens on, and a socket that closes without replying. The
 * reset test fills the players, cities, games and guesses stores through GameDriver and the
 * stores' own APIs, then expects them all empty.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The settings, sending data and resetting the database. */
@RunWith(EmulatorRunner.class)
public class SettingsTest {

  /**
   * The third main-menu entry opens the settings screen.
   */
  private static SendDataScreen openSettings() {
    toMainMenu();
    menu(2);
    return (SendDataScreen) waitFor(SendDataScreen.class);
  }

  /**
   * Opens, reads and closes a new SettingsStore, so the values come from storage and not from the
   * screen.
   */
  private static Settings storedSettings() {
    SettingsStore s = new SettingsStore();
    s.initialize();
    Settings p = s.loadSettings();
    s.closeStore();
    return p;
  }

  /**
   * The signum 1 makes BigInteger read the digest as positive, and %032x puts back leading zero
   * nibbles, giving 32 lowercase hex digits.
   */
  private static String md5(String s) throws Exception {
    return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
  }

  @Test
  public void settingsAreSavedToTheStoreOnBack() throws Exception {
    fresh();
    SendDataScreen settings = openSettings();
    // Keys 2 and 3 tap A and D and keys 4 and 5 tap G and J; the RIGHT presses below step the
    // volume controls and the last FIRE works the checkbox.
    press('2', '3', DOWN, '4', '5');
    pressTimes(DOWN, 2);
    pressTimes(RIGHT, 3);
    press(DOWN);
    pressTimes(RIGHT, 2);
    press(DOWN, FIRE);
    assertEquals(4, ((VolumeControl2) settings.items[8]).level);
    // SOFT1 leaves the screen, which writes the settings to the store.
    press(SOFT1);
    waitFor(MainMenuScreen.class);
    Settings p = storedSettings();
    // The stored hash is the MD5 of username then password, "ADGJ".
    assertEquals("AD|GJ|4|2|0|" + md5("ADGJ"),
        p.username + "|" + p.password + "|" + p.sfxVolume + "|" + p.musicVolume + "|" + p.hideGuesses + "|" + p.hash);
    settings = openSettings();
    assertEquals("AD", ((TextEntryField) settings.items[2]).text.toString());
    assertEquals(2, ((VolumeControl2) settings.items[10]).level);
    assertTrue(((Checkbox) settings.items[12]).isChecked());
  }

  @Test
  public void resetDatabaseEmptiesTheFiveStores() {
    fresh();
    int rome = addCity("Rome");
    int ann = addPlayer("Ann", 3);
    storeGame(rome, ann);
    openSettings();
    press('2');
    // SOFT2 also saves and leaves, as the stored username "A" shows.
    press(SOFT2);
    assertEquals("A", storedSettings().username);
    openSettings();
    // The seventh item resets the database.
    pressTimes(DOWN, 6);
    press(FIRE);
    assertEquals("", storedPlayers() + storedCities());
    GameRecordStore games = new GameRecordStore();
    games.openStore();
    // loadGamesFiltered and loadNotes give null for an empty store.
    assertNull(games.loadGamesFiltered());
    games.closeStore();
    GuessStore guesses = new GuessStore();
    guesses.ensureStore();
    assertNull(guesses.loadNotes());
    guesses.closeStore();
    assertEquals("", storedSettings().username);
  }

  private static void storeGame(int city, int player) {
    GameRecordStore games = new GameRecordStore();
    games.openStore();
    // These fields come back in the posted body as "1||1||1||17||600000||fine||"; storeGame(rome,
    // ...) sets both location ids to 1, Rome's id.
    games.saveGame(new GameRecord(1, city, city, 17, 600000L, "fine", 1000L, 0));
    games.closeStore();
    GuessStore guesses = new GuessStore();
    guesses.ensureStore();
    guesses.saveGuess(new PlayerRecord(1, 1, player, 15, 12345L, 80, 0));
    guesses.closeStore();
  }

  @Test
  public void sendDataPostsTheStoredRowsAndTheHash() throws Exception {
    fresh();
    int rome = addCity("Rome");
    addCity("Oslo");
    storeGame(rome, addPlayer("Bob", 7));
    String body = send("Status: Sending completed.");
    String[] expected = {"<username>AD</username><id>" + md5("ADGJ") + "</id>", "<ga>1||1||1||17||600000||fine||</ga>",
        "<gu>1||1||1||15||12345||80||</gu>", "<loc>1||Rome||city_1.png||0||</loc>", "<loc>2||Oslo||city_1.png||0||</loc>",
        "<pla>1||Bob||player_1.png||0||7||0||0||0||</pla>"};
    assertTrue(body, body.startsWith("gta_data=<username>"));
    // The lookahead split keeps each tag at the start of its piece, so the first piece is the
    // username part.
    String[] rows = body.substring("gta_data=".length()).split("(?=<(ga|gu|loc|pla)>)");
    // Sorting both arrays makes the comparison independent of the order in which the stores are
    // sent.
    Arrays.sort(rows);
    Arrays.sort(expected);
    assertEquals(Arrays.asList(expected), Arrays.asList(rows));
  }

  @Test
  public void sendDataEndsInSendingFailedWhenTheServerCannotBeReached() throws Exception {
    fresh();
    // A port that was just freed has no listener, so the connection is refused.
    sendThrough(freePort(), "Status: Sending failed.");
  }

  @Test
  public void sendDataEndsInSendingFailedWhenTheServerClosesWithoutAReply() throws Exception {
    fresh();
    final ServerSocket server = new ServerSocket(0);
    new Thread() {
      public void run() {
        try {
          while (true) {
            Socket s = server.accept();
            // Reads one chunk of the request and closes without replying, so the client gets an
            // empty response.
            s.getInputStream().read(new byte[4096]);
            s.close();
          }
        } catch (java.io.IOException e) {
          // closed by the test
        }
      }
    }.start();
    try {
      sendThrough(server.getLocalPort(), "Status: Sending failed.");
    } finally {
      server.close();
    }
  }

  /**
   * Types username AD and password GJ, presses SEND DATA against the score server's stand-in and
   * waits for the status; OK then closes the dialog. Returns the one body the stand-in received.
   */
  private static String send(String status) throws Exception {
    int port = freePort();
    // One file per port; it is deleted first so an earlier run's body cannot be read.
    File received = new File("target/received-" + port + ".txt");
    received.delete();
    // The java launcher runs the .java source file directly with the port and output file as
    // arguments; its output goes to a log.
    Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java",
        String.valueOf(port), received.getPath()).redirectErrorStream(true).redirectOutput(new File("target/score-server.log")).start();
    try {
      // Retries a connection every 100 ms for up to 20 s, and fails early if the server process
      // has died.
      for (long end = System.currentTimeMillis() + 20000; ; sleep(100)) {
        try {
          new Socket("127.0.0.1", port).close();
          break;
        } catch (java.io.IOException e) {
          assertTrue("stand-in did not start", System.currentTimeMillis() < end && server.isAlive());
        }
      }
      sendThrough(port, status);
      byte[] b = new byte[(int) received.length()];
      FileInputStream in = new FileInputStream(received);
      in.read(b);
      in.close();
      String body = new String(b);
      // The only newline is the last character, so exactly one post was recorded.
      assertEquals("one post", body.length() - 1, body.indexOf('\n'));
      return body.substring(0, body.length() - 1);
    } finally {
      server.destroy();
      server.waitFor();
    }
  }

  private static int freePort() throws Exception {
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    return port;
  }

  /** Sends through the proxy setting at port, waits for status, and closes the dialog with OK. */
  private static void sendThrough(int port, String status) {
    // These standard java.net proxy properties send the request to the local port; the finally
    // clears them so later tests connect directly.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));
    try {
      SendDataScreen settings = openSettings();
      // Types username AD and password GJ, then FIRE on SEND DATA opens the status dialog.
      press('2', '3', DOWN, '4', '5', DOWN, FIRE);
      GameFlags dialog = (GameFlags) settings.items[16];
      assertTrue(dialog.visible);
      TextLabel text = (TextLabel) dialog.items[1];
      // Polls every 50 ms for up to 10 s, because the send runs while the test thread waits.
      for (long end = System.currentTimeMillis() + 10000; !text.text.equals(status) && System.currentTimeMillis() < end; ) {
        sleep(50);
      }
      assertEquals(status, text.text);
      press(FIRE);
      assertFalse("OK closes the dialog", dialog.visible);
    } finally {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
    }
  }
}
