package com.talvetor.server.entity;

/**
 * A contact's relation to the account holder, sent as "relation": 1 is the holder, 2 and up the
 * relations the contact form offers in this order.
 */
public enum ContactRelation {
	SELF(1, "本人"), PARENT(2, "父母"), SPOUSE(3, "配偶"), CHILD(4, "子女"), RELATIVE(5, "亲属"),
	FRIEND(6, "朋友"), OTHER(7, "其他");

	private final int value;
	private final String displayName;

	ContactRelation(int value, String displayName) {
		this.value = value;
		this.displayName = displayName;
	}

	public int getValue() {
		return value;
	}

	public String getDisplayName() {
		return displayName;
	}

	/** An unknown code gives OTHER. */
	public static ContactRelation fromCode(int code) {
		for (ContactRelation relation : values()) {
			if (relation.value == code) {
				return relation;
			}
		}
		return OTHER;
	}
}
