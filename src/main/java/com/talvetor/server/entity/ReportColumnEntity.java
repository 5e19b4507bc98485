package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * One value line of a report section.
 */
public class ReportColumnEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String value;
	public String extStr;
}
