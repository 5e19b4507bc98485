package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * The login session, kept in the private file "userData". account holds the authentication
 * token and token holds the account (the user id), as ServerClientImpl uses them.
 */
public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String account;
	private String token;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
