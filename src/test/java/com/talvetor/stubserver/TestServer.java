// Test helper for the stand-in hospital server (stubs/server): starts it once per JVM for the tests.
package com.talvetor.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Test entry to the stand-in server on 127.0.0.1:18080. Robolectric gives each sandbox its own
 * class loader, so this class's static state is per sandbox: when a server already answers on the
 * port (started by an earlier sandbox's class loader, or by Main), the tests use that one, whose
 * state (accounts, sessions, orders) lives on with it.
 */
public class TestServer {

  public static final int PORT = StubServer.DEFAULT_PORT;
  public static final String BASE_URL = "http://127.0.0.1:" + PORT;

  private static StubServer server;

  /** Starts the server unless one answers on the port already. Resets nothing. */
  public static synchronized void ensureStarted() {
    if (server != null || answering()) {
      return;
    }
    try {
      server = StubServer.start(PORT);
    } catch (BindException e) {
      // started meanwhile by another class loader or process: that one answers
    } catch (IOException e) {
      throw new IllegalStateException("stand-in server did not start", e);
    }
  }

  private static boolean answering() {
    Socket socket = new Socket();
    try {
      socket.connect(new InetSocketAddress("127.0.0.1", PORT), 1000);
      return true;
    } catch (IOException e) {
      return false;
    } finally {
      try {
        socket.close();
      } catch (IOException e) {
        // nothing to do
      }
    }
  }

  /** The last SMS code the server sent to phone (any purpose), or null when none was sent. */
  public static String lastSmsCode(String phone) {
    return lastSmsCode(phone, "");
  }

  /** The last SMS code sent to phone for purpose: "reg", "findPwd", "order" or "contact". */
  public static String lastSmsCode(String phone, String purpose) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(BASE_URL + "/debug/sms?phone="
          + URLEncoder.encode(phone, "UTF-8") + "&purpose=" + URLEncoder.encode(purpose, "UTF-8")).openConnection();
      if (c.getResponseCode() != 200) {
        return null;
      }
      InputStream in = c.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (int b; (b = in.read()) >= 0; ) {
        out.write(b);
      }
      in.close();
      return out.toString("UTF-8");
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
