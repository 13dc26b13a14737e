package unnamed;

import static org.junit.Assert.fail;

import java.util.Vector;

/** Drives the running game by keys and reads its state, for the tests run by EmulatorRunner. */
final class GameDriver {
  /**
   * Negative codes as the canvas receives them; digits are sent as their char codes and never
   * clash with these.
   */
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7, CLEAR = -8;
  /**
   * The normal 20-slot table, kept so it can be put back after a trip swaps it.
   */
  private static BaseScreen[] slots;

  static MainCanvas canvas() {
    return EmulatorRunner.midlet.canvas;
  }

  static BaseScreen screen() {
    MainCanvas c = canvas();
    // The index is checked against this very table, since a swap can leave currentScreen outside
    // it; -1 means no screen.
    BaseScreen[] s = c.screens; // a trip's start and end swap the table under a DelayedAction
    int i = c.currentScreen;
    return i < 0 || i >= s.length ? null : s[i];
  }

  /** Presses the keys one after another, as the emulator's key events do; digits as chars '0'..'9'. */
  static void press(int... keys) {
    for (int i = 0; i < keys.length; i++) {
      // Calls keyPressed on the test thread; no key release is sent.
      canvas().keyPressed(keys[i]);
    }
  }

  /** Presses key times times. */
  static void pressTimes(int key, int times) {
    for (int i = 0; i < times; i++) {
      canvas().keyPressed(key);
    }
  }

  /** Waits up to 5 s until the current screen is of class cls, and returns it. */
  static BaseScreen waitFor(Class cls) {
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
      // Exact class only; a subclass does not match.
      if (screen() != null && screen().getClass() == cls) {
        return screen();
      }
      sleep(20);
    }
    // fail throws, so the return below never runs.
    fail("screen " + cls.getName() + " not shown; current " + (screen() == null ? null : screen().getClass().getName()));
    return null;
  }

  static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      // Rethrows unchecked so an interrupt cannot cut a wait short without notice.
      throw new RuntimeException(e);
    }
  }

  /** Deletes and recreates the five stores, as RESET DATABASE does. */
  static void resetStores() {
    new RecordStoreInitializer(null).execute();
  }

  /** Lets a pending splash/intro switch happen, then shows the main menu with a fresh pending game. */
  static MainMenuScreen toMainMenu() {
    // Waits at most 5 s and does not fail if the splash or intro is still shown.
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
        && (screen() == null || screen() instanceof ReadyScreen || screen() instanceof IntroScreen); ) {
      sleep(20);
    }
    if (canvas().screens.length == 20) {
      slots = canvas().screens;
    } else { // a trip left unfinished: back to the last 20-slot table
      // No screen of the swapped table stays current once the saved table is back.
      canvas().currentScreen = -1;
      canvas().screens = slots;
    }
    // A new game, so players and cities from earlier tests do not carry over.
    canvas().pendingGame = new GameData();
    return (MainMenuScreen) show(MainMenuScreen.class);
  }

  /** Shows the screen of class cls afresh, as setScreenByClass does. */
  static BaseScreen show(Class cls) {
    canvas().setScreenByClass(cls);
    return waitFor(cls);
  }

  /** Fresh stores, main menu. */
  static MainMenuScreen fresh() {
    resetStores();
    return toMainMenu();
  }

  /** Runs main menu entry n (0 START GAME .. 5 EXIT) by keys. */
  static void menu(int n) {
    pressTimes(DOWN, n);
    press(FIRE);
  }

  static int addPlayer(String name, int score) {
    PlayerStore s = new PlayerStore();
    s.openStore();
    int id = s.getLastSynced();
    s.savePlayer(new PlayerData(id, name, "player_1.png", 0, score, 0, 0, 0));
    s.closeStore();
    return id;
  }

  static int addCity(String name) {
    LocationStore s = new LocationStore();
    s.initialize();
    int id = s.getSynced();
    s.saveLocation(new CityRecord(id, name, "city_1.png", 0, 0));
    s.closeStore();
    return id;
  }

  /** Names of the stored players (without the marker row), sorted, comma-separated. */
  static String storedPlayers() {
    PlayerStore s = new PlayerStore();
    s.openStore();
    PlayerData[] p = s.listPlayers();
    s.closeStore();
    Vector names = new Vector();
    for (int i = 0; p != null && i < p.length; i++) {
      // Rows with id 0 are the marker row and are left out.
      if (p[i] != null && p[i].id != 0) {
        names.addElement(p[i].name);
      }
    }
    return sorted(names);
  }

  /** Names of the stored cities (without the marker row), sorted, comma-separated. */
  static String storedCities() {
    LocationStore s = new LocationStore();
    s.initialize();
    CityRecord[] c = s.listLocations();
    s.closeStore();
    Vector names = new Vector();
    for (int i = 0; c != null && i < c.length; i++) {
      if (c[i] != null && c[i].id != 0) {
        names.addElement(c[i].name);
      }
    }
    return sorted(names);
  }

  private static String sorted(Vector names) {
    String[] a = new String[names.size()];
    names.copyInto(a);
    java.util.Arrays.sort(a);
    // No names give "", which the tests compare against.
    return String.join(",", a);
  }

  /** The labels of list rows, comma-separated. */
  static String labels(ListLayout list) {
    return labels(list.items, ",");
  }

  static String labels(Vector items, String sep) {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < items.size(); i++) {
      b.append(i == 0 ? "" : sep).append(((MenuItem) items.elementAt(i)).label);
    }
    return b.toString();
  }

  /** Index of the highlighted row, -1 if none. */
  static int selected(ListLayout list) {
    for (int i = 0; i < list.items.size(); i++) {
      if (((MenuItem) list.items.elementAt(i)).selected) {
        return i;
      }
    }
    return -1;
  }

  /** Moves the highlight to the row labelled label. */
  static void moveTo(ListLayout list, String label) {
    // Searches from the end, so with repeated labels the last match is used.
    int row = list.items.size() - 1;
    while (row >= 0 && !label.equals(item(list, row).label)) {
      row--;
    }
    if (row < 0) {
      fail(label + " not in " + labels(list));
    }
    // One press per row and no wrap: row 2 with row 0 highlighted gives two DOWN presses.
    pressTimes(row < selected(list) ? UP : DOWN, Math.abs(row - selected(list)));
  }

  static MenuItem item(ListLayout list, int i) {
    return (MenuItem) list.items.elementAt(i);
  }
}
