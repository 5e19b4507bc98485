/*
 * Pairs a department id with its display name, with setters storing values unchecked;
 * ServerStub.getDepartments returns GeneralDepartment entries that group these.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A hospital department (a child of a GeneralDepartment).
 */
public class Department implements Serializable {

	private static final long serialVersionUID = 1L;

	private String deptId;
	private String deptName;

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
