package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * One report in a patient's report list.
 */
public class ReportEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String reportId;
	public String reportName;
	public String reportTime;
	public String reportType;
}
