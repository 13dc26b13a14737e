/*
 * Runs HttpWorker against a one-shot HTTP server on a loopback socket and reads the outcome from
 * the ValueListener callbacks. setText records the message, and setEnabled's argument is the
 * success flag send returns. The server thread reads the whole request before it answers, so the
 * worker never sees a reply that arrives early.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Sending: the score server's reply decides between "Sending completed." and "Sending failed.". */
@RunWith(EmulatorRunner.class)
public class SendOutcomeTest {
  /**
   * Last message passed to setText; checked after a send.
   */
  private String text;
  /**
   * Left null until setEnabled is called; if the worker never calls it, unboxing at the return
   * throws.
   */
  private Boolean completed;

  /** Runs one send against a local server answering status and body once, and returns the
   * outcome. (com.sun.net.httpserver does not load under the MIDlet class loader.) */
  private boolean send(final int status, final String body) throws Exception {
    final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    new Thread() {
      public void run() {
        try {
          Socket s = server.accept();
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
          int length = 0;
          // Reads header lines up to the blank one. "content-length:" is 15 characters, so
          // substring(15) is the number; with no such header the body length stays 0.
          for (String line = in.readLine(); line.length() > 0; line = in.readLine()) {
            if (line.toLowerCase().startsWith("content-length:")) {
              length = Integer.parseInt(line.substring(15).trim());
            }
          }
          in.read(new char[length]);
          // HTTP/1.0 with an explicit Content-Length lets the client read exactly the body and
          // then see the socket close.
          s.getOutputStream().write(("HTTP/1.0 " + status + " X\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes());
          s.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }.start();
    completed = null;
    try {
      // run() is called on the test thread, so the send has finished before the server socket
      // closes.
      new HttpWorker(new ValueListener() {
        public void setText(String t) {
          text = t;
        }

        public void setEnabled(boolean value) {
          completed = Boolean.valueOf(value);
        }
      }, "http://127.0.0.1:" + server.getLocalPort() + "/GTA/input.php").run();
    } finally {
      server.close();
    }
    return completed.booleanValue();
  }

  @Test
  public void replyWithEmptyOrNoErrorTagSucceeds() throws Exception {
    GameDriver.resetStores();
    // An empty er tag counts as no error, and a body with no tag at all also succeeds.
    assertTrue(send(200, "<er></er>"));
    assertEquals("Synchronization complete", text);
    assertTrue(send(200, "thanks"));
  }

  @Test
  public void errorTextOrHttpErrorFails() throws Exception {
    GameDriver.resetStores();
    // Any text inside er fails even with status 200, and status 500 fails even with an empty tag.
    assertFalse(send(200, "x<er>1</er>"));
    assertEquals("Error occurred during synchronize", text);
    assertFalse(send(500, "<er></er>"));
  }
}
