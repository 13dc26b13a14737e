package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;

/**
 * Tests that restart or end the MIDlet, run by MenuTest in a JVM of their own so the shared
 * game lives on: `java unnamed.OwnJvmProbe start|exit` prints "PROBE PASSED" once that test passed
 * and the JVM is still alive.
 */
@RunWith(EmulatorRunner.class)
public class OwnJvmProbe {
  public static void main(String[] args) {
    // Runs only the named method, through EmulatorRunner, so this JVM starts its own emulator.
    Result r = new JUnitCore().run(Request.method(OwnJvmProbe.class, args[0]));
    System.out.println(r.wasSuccessful() ? "PROBE PASSED" : "PROBE FAILED " + r.getFailures());
    // Exits with 0 either way; MenuTest reads the printed line, and the exit also ends any threads
    // the MIDlet left.
    System.exit(0);
  }

  /** A start with music volume 5 stored shows slot 17, plays the music at 55, then the main menu. */
  @Test
  public void start() throws Exception {
    toMainMenu();
    SettingsStore s = new SettingsStore();
    s.initialize();
    Settings p = s.loadSettings();
    // A stored volume of 5 must come out as a player level of 55.
    p.musicVolume = 5;
    s.saveSettings(p);
    s.closeStore();
    long started = System.currentTimeMillis();
    // With no canvas, startApp runs as on a first start, and canvas() then reads the canvas it
    // creates.
    EmulatorRunner.midlet.canvas = null;
    EmulatorRunner.midlet.startApp();
    MainCanvas c = canvas();
    assertEquals(17, c.currentScreen);
    for (int i = 0; i < 20; i++) {
      assertNotNull("slot " + i, c.screens[i]);
    }
    // music's private player field, read by reflection.
    assertEquals(Player.STARTED, ((Player) field(c.music, "player")).getState());
    // The emulator's MIDI VolumeControl ignores levels, so the level the game set is read.
    assertEquals(new Integer(55), field(null, "volume"));
    waitFor(MainMenuScreen.class);
    // The loading screen stays up at least 1.5 s.
    assertTrue(System.currentTimeMillis() - started >= 1500);
  }

  /** EXIT ends the MIDlet; the JVM lives on (no --quit), so "PROBE PASSED" is printed. */
  @Test
  public void exit() throws Exception {
    toMainMenu();
    menu(5);
    // notifyDestroyed makes the emulator destroy the MIDlet's context, which closes its players.
    assertEquals(Player.CLOSED, ((Player) field(canvas().music, "player")).getState());
  }

  private static Object field(Object o, String name) throws Exception {
    // With a null object, name is a static field of SoundPlayer.
    Field f = (o == null ? SoundPlayer.class : o.getClass()).getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }
}
