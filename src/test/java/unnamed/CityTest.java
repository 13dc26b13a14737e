/*
 * JUnit tests that run inside the emulator and drive the city pickers only by key presses through
 * GameDriver. After each step they check the on-screen rows, the pending game and the stored city
 * names. Each test begins with reset stores holding Rome and Oslo, with the setup screen showing.
 * The start point list belongs to CitySelectScreen and the end point list to CityMenuState. Row 0
 * of both lists is the NEW CITY entry, not a city.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Picking the start and end points, adding a new city and deleting a city. */
@RunWith(EmulatorRunner.class)
public class CityTest {

  /** Fresh stores holding Rome and Oslo, the setup screen of a new game. */
  private static void setup() {
    fresh();
    addCity("Rome");
    addCity("Oslo");
    menu(0);
    waitFor(GameSetupScreen.class);
  }

  /** Opens setup entry 1 (START POINT) or 2 (END POINT) and returns its city list. */
  private static ListLayout open(int entry) {
    // Pressing DOWN entry times assumes the highlight starts on the first setup row, as it does on
    // a freshly shown setup screen.
    pressTimes(DOWN, entry);
    press(FIRE);
    BaseScreen s = waitFor(entry == 1 ? CitySelectScreen.class : CityMenuState.class);
    return entry == 1 ? ((CitySelectScreen) s).settings : ((CityMenuState) s).cityMenu;
  }

  @Test
  public void tickedCityBecomesTheStartPoint() {
    setup();
    ListLayout cities = open(1);
    // Two cities plus the leading NEW CITY row make three rows.
    assertEquals(3, cities.items.size());
    moveTo(cities, "OSLO");
    press(FIRE);
    GameSetupScreen setup = (GameSetupScreen) waitFor(GameSetupScreen.class);
    assertEquals("Oslo", canvas().pendingGame.from.name);
    // Setup row 1, START POINT, now shows its tick.
    assertTrue(item((ListLayout) setup.items[2], 1).checked);

    cities = open(1);
    moveTo(cities, "OSLO");
    assertTrue("the start point comes ticked", item(cities, selected(cities)).checked);
    press(FIRE);
    // FIRE on a ticked row unticks it.
    assertFalse(item(cities, selected(cities)).checked);
    press(SOFT2);
    waitFor(GameSetupScreen.class);
    assertNull("ok with nothing ticked clears it", canvas().pendingGame.from);
  }

  @Test
  public void tickedCityBecomesTheEndPoint() {
    setup();
    ListLayout cities = open(2);
    moveTo(cities, "ROME");
    press(FIRE);
    GameSetupScreen setup = (GameSetupScreen) waitFor(GameSetupScreen.class);
    assertEquals("Rome", canvas().pendingGame.to.name);
    assertTrue(item((ListLayout) setup.items[2], 2).checked);
  }

  @Test
  public void newCityIsSavedAndTheListThatOpenedItShowsIt() {
    setup();
    open(2);
    press(FIRE);
    CityEditScreen form = (CityEditScreen) waitFor(CityEditScreen.class);
    // The keys 8, 6 and 2 are all different, so each starts a new letter: T, M, A. CLEAR then
    // removes the A and 3 appends D, giving TMD.
    press('8', '6', '2', CLEAR, '3');
    assertEquals("TMD", ((TextEntryField) form.items[3]).text.toString());
    press(DOWN, RIGHT, SOFT2);
    CityMenuState list = (CityMenuState) waitFor(CityMenuState.class);
    moveTo(list.cityMenu, "TMD");
    LocationStore s = new LocationStore();
    s.initialize();
    // pickedIds has no entry for the NEW CITY row, so list row r maps to pickedIds[r - 1].
    CityRecord tmd = s.findLocation(list.pickedIds[selected(list.cityMenu) - 1]);
    s.closeStore();
    assertEquals("TMD city_2.png", tmd.name + " " + tmd.imagePath);
    assertEquals("Oslo,Rome,TMD", storedCities());

    press(SOFT2);
    open(1);
    press(FIRE);
    waitFor(CityEditScreen.class);
    // One letter is typed and SOFT1 leaves the form; the store check below proves nothing was
    // written.
    press('2', SOFT1);
    waitFor(CitySelectScreen.class);
    assertEquals("back saves nothing", "Oslo,Rome,TMD", storedCities());
  }

  @Test
  public void deleteCityAsksFirstThenDeletesIt() {
    setup();
    ListLayout cities = open(1);
    moveTo(cities, "OSLO");
    press(FIRE);
    cities = open(1);
    CitySelectScreen start = (CitySelectScreen) screen();
    GameFlags dialog = (GameFlags) start.items[6];
    moveTo(cities, "OSLO");
    press(CLEAR);
    assertEquals("delete city OSLO ?", ((TextLabel) dialog.items[1]).text);
    // The dialog opens on NO, so FIRE straight away closes it and keeps the city.
    press(FIRE);
    assertFalse(dialog.visible);
    assertEquals("NO keeps it", "Oslo,Rome", storedCities());
    press(DOWN, FIRE);
    assertTrue("options > Delete City asks too", dialog.visible);
    // RIGHT moves to the other answer, and FIRE there deletes the city.
    press(RIGHT, FIRE);
    assertEquals("Rome", storedCities());
    assertEquals("NEW CITY,ROME", labels(start.settings));
    // Oslo was picked as the start point earlier in this test, so deleting it clears
    // pendingGame.from.
    assertNull("the deleted start point is dropped", canvas().pendingGame.from);

    press(SOFT2);
    cities = open(2);
    moveTo(cities, "ROME");
    press(FIRE);
    cities = open(2);
    dialog = (GameFlags) screen().items[6];
    moveTo(cities, "ROME");
    // CLEAR opens the dialog on ROME and RIGHT moves to the deleting answer before FIRE.
    press(CLEAR, RIGHT);
    press(FIRE);
    assertFalse(dialog.visible);
    // Only the marker row, which storedCities skips, is left, so the list of names is empty.
    assertEquals("", storedCities());
    assertNull("the deleted end point is dropped", canvas().pendingGame.to);
  }
}
