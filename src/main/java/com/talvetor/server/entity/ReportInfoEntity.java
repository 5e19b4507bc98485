/*
 * Holds a message, the user's name and the list of that user's reports as public fields.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A patient's report list.
 */
public class ReportInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String message;
	public String userName;
	public List<ReportEntity> reports;
}
