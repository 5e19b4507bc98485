package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * One option of an order form entry; ref and refValue name the entry it depends on.
 */
public class NameValues implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;
	private String ref;
	private String refValue;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getRefValue() {
		return refValue;
	}

	public void setRefValue(String refValue) {
		this.refValue = refValue;
	}
}
