/*
 * Holds a check report's header as public text fields, age and sex included as strings, followed
 * by its list of titled sections.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A check report with its sections.
 */
public class ReportDetailInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String age;
	public String sex;
	public String projectName;
	public String result;
	public String sendDate;
	public String doctorName;
	public List<ReportDetailEntity> details;
}
