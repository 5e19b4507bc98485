package com.talvetor.server.entity;

/**
 * How the account was registered, sent as "regType": 1 by phone, 2 by email.
 */
public enum RegisterType {
	PHONE(1), EMAIL(2);

	private final int code;

	RegisterType(int code) {
		this.code = code;
	}

	/** An unknown code counts as PHONE, the way accounts are registered in the app. */
	public static RegisterType fromCode(int code) {
		for (RegisterType type : values()) {
			if (type.code == code) {
				return type;
			}
		}
		return PHONE;
	}
}
