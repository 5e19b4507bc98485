package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A symptom of a body part, the start of a guided diagnosis.
 */
public class SymptomEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String uuid;
	public String name;
	public String content;
}
