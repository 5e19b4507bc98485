/*
 * Holds three rule texts, for the hospital, the department and the doctor, each set and read on
 * its own; any of them is null when never set.
 */
package com.talvetor.server.entity;

/**
 * The booking rules: hospital, department and doctor rule texts.
 */
public class StringTriple {

	private String hospitalRule;
	private String hospDeptRule;
	private String doctorRule;

	public String getHospitalRule() {
		return hospitalRule;
	}

	public void setHospitalRule(String hospitalRule) {
		this.hospitalRule = hospitalRule;
	}

	public String getHospDeptRule() {
		return hospDeptRule;
	}

	public void setHospDeptRule(String hospDeptRule) {
		this.hospDeptRule = hospDeptRule;
	}

	public String getDoctorRule() {
		return doctorRule;
	}

	public void setDoctorRule(String doctorRule) {
		this.doctorRule = doctorRule;
	}
}
