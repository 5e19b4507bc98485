package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One titled section of a report with its value lines.
 */
public class ReportDetailEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public List<ReportColumnEntity> rows;
}
