package com.talvetor.server.request;

import java.io.ObjectOutputStream;

/**
 * Writes the client's current user data to the private file "userData" when run: after
 * clearSession that is an empty session (the stored login is cleared), after login the new one.
 */
class UserDataSaver implements Runnable {
	final ServerClientImpl client;

	UserDataSaver(ServerClientImpl client) {
		this.client = client;
	}

	@Override
	public void run() {
		try {
			ObjectOutputStream out = new ObjectOutputStream(client.application.openFileOutput(
					"userData", 0));
			out.writeObject(client.userData);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
