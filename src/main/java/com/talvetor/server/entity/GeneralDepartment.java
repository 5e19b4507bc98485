/*
 * Groups a name with a list of Department objects; the list is kept as the same reference that was
 * passed in, so changes the caller makes to it show through getDepartments.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A top-level department group holding its departments.
 */
public class GeneralDepartment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private List<Department> departments;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Department> getDepartments() {
		return departments;
	}

	public void setDepartments(List<Department> departments) {
		this.departments = departments;
	}
}
