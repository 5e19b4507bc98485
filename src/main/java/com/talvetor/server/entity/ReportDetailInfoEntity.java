package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A check report with its sections.
 */
public class ReportDetailInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String userName;
	public String age;
	public String sex;
	public String reportName;
	public String diagnosis;
	public String samplingTime;
	public String doctorName;
	public List<ReportDetailEntity> details;
}
