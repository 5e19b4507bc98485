package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A province, city or district chosen for a contact's address.
 */
public class CityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
