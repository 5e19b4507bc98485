package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One step of the guided diagnosis: a question (isEnd "0") or a result with departments.
 * answer holds the user's reply ("1" yes, "0" no), sent with the next step.
 */
public class DiagnoseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String uuid;
	public String content;
	public String level;
	public String isEnd;
	public List<HospDep> departments;
	public String answer;
}
