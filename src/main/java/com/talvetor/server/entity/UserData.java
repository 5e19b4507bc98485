package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * The login session, kept in the private file "userData": the authentication token and the user
 * id (the account's mobile). The fields keep the names the stored file was written with: account
 * holds the token and token the user id.
 */
public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String account;
	private String token;

	public String getAuthToken() {
		return account;
	}

	public void setAuthToken(String authToken) {
		this.account = authToken;
	}

	public String getUserId() {
		return token;
	}

	public void setUserId(String userId) {
		this.token = userId;
	}
}
