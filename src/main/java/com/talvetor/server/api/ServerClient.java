package com.talvetor.server.api;

import org.json.JSONObject;

/**
 * Posts JSON requests to the hospital server and keeps the login session (token and account).
 * Implemented by ServerClientImpl, bound in GuahaoModule.
 */
public interface ServerClient {

	/**
	 * Posts param as the JSON body to url and returns the JSON answer. With needAuth the session
	 * token is sent in the "authentication" header.
	 */
	JSONObject request(String url, JSONObject param, boolean needAuth);

	boolean isLoggedIn();

	void setAuthToken(String authToken);

	String getUserId();

	void setUserId(String userId);

	/** Writes the current session to the private "userData" file on a background thread. */
	void saveUserDataAsync();

	void clearSession();

	void logout();
}
