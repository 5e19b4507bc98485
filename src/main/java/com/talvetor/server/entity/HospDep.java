package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A department the guided diagnosis recommends.
 */
public class HospDep implements Serializable {

	private static final long serialVersionUID = 1L;

	public String deptId;
	public String deptName;
}
