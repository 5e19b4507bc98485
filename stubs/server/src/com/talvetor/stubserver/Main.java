// Stand-in for the hospital's backend (not part of the app): starts the stand-in server on loopback.
package com.talvetor.stubserver;

/**
 * Starts the stand-in hospital server on 127.0.0.1, port 18080 unless the first argument or the
 * system property stubserver.port names another. SMS codes are printed on this console.
 */
public class Main {

  public static void main(String[] args) throws Exception {
    int port = Integer.parseInt(args.length > 0 ? args[0]
        : System.getProperty("stubserver.port", String.valueOf(StubServer.DEFAULT_PORT)));
    StubServer.start(port);
    System.out.println("[stub-server] hospital server stand-in listening on http://127.0.0.1:" + port
        + " (seeded user 13800000000 / 123456; SMS codes are printed here). Ctrl+C stops it.");
    Thread.currentThread().join();
  }
}
