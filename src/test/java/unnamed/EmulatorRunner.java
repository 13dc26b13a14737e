package unnamed;

import java.lang.reflect.InvocationTargetException;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs a test class inside MicroEmulator: the game's MIDlet is started once, headless, with an
 * in-memory RMS, and each test method runs on the class as the MIDlet class loader loads it, so the
 * tests see the very canvas, screens and stores the running game uses.
 */
public class EmulatorRunner extends BlockJUnit4ClassRunner {
  /** The running game, as the tests (loaded by the emulator) see it. */
  public static GameMidlet midlet;
  /**
   * One loader for all test classes, so the MIDlet starts once per JVM and its state carries
   * across tests.
   */
  private static ClassLoader loader;
  private final Class loaded;

  public EmulatorRunner(Class c) throws Exception {
    super(c);
    this.loaded = load(c);
  }

  /**
   * Synchronized so two runners created at once cannot start two emulators.
   */
  private static synchronized Class load(Class c) throws Exception {
    if (loader == null) {
      // Test classes are on the app classpath so the MIDlet's loader loads them too.
      Headless.main(new String[] {"--appclasspath", "target/classes:target/test-classes", "unnamed.GameMidlet"});
      loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
      // Sets midlet on the emulator-loaded copy of this class, the copy the loaded tests read.
      loader.loadClass(EmulatorRunner.class.getName()).getField("midlet").set(null, MIDletBridge.getCurrentMIDlet());
    }
    return loader.loadClass(c.getName());
  }

  // The emulator's class loader drops annotations, so methods are found on the original class
  // and run by name on the loaded one.
  protected Statement methodInvoker(final FrameworkMethod method, Object test) {
    return new Statement() {
      public void evaluate() throws Throwable {
        try {
          // A new instance for each method; the method must be public and take no arguments.
          loaded.getMethod(method.getName()).invoke(loaded.newInstance());
        } catch (InvocationTargetException e) {
          // Unwraps the exception so an assertion failure is reported as the test's own.
          throw e.getCause();
        }
      }
    };
  }
}
