package com.talvetor.server.entity;

import android.content.Context;

import com.talvetor.palm.hbszlhospital.R;

/**
 * A patient's gender, sent as "sex": 1 male, 2 female.
 */
public enum Gender {
	MALE(1, R.string.gender_male), FEMALE(2, R.string.gender_female);

	private final int value;
	private final int nameRes;

	Gender(int value, int nameRes) {
		this.value = value;
		this.nameRes = nameRes;
	}

	public int getValue() {
		return value;
	}

	public String getDisplayName(Context context) {
		return context.getString(nameRes);
	}

	/** The gender of a contact the server sends without one. */
	public static Gender defaultGender() {
		return MALE;
	}

	/** An unknown code gives the default gender. */
	public static Gender fromCode(int code) {
		for (Gender gender : values()) {
			if (gender.value == code) {
				return gender;
			}
		}
		return defaultGender();
	}
}
