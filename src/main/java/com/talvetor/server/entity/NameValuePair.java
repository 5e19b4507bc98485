package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A name and its value, e.g. one filled-in field of an order form.
 */
public class NameValuePair<K, V> implements Serializable {

	private static final long serialVersionUID = 1L;

	private K name;
	private V value;

	public K getName() {
		return name;
	}

	public void setName(K name) {
		this.name = name;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}
}
