/*
 * Carries one doctor's detail as twelve text fields filled through setters, none of which checks
 * or converts its argument, so an unset field stays null. Only introduction and feature are read
 * back through methods of this class.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A doctor's detail page.
 */
public class DoctorDetailEntity implements Serializable {

	/**
	 * Java serialization matches stored or sent copies by this number; changing it makes copies
	 * serialized earlier fail to load, while adding a field keeps them readable with the new field
	 * left null.
	 */
	private static final long serialVersionUID = 1L;

	private String doctorId;
	private String doctorName;
	private String introduction;
	private String feature;
	private String hospitalId;
	private String hospitalName;
	private String rule;
	private String technicalTitle;
	private String academicTitle;
	private String hospDeptId;
	private String hospDeptName;
	private String photo;

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public void setTechnicalTitle(String technicalTitle) {
		this.technicalTitle = technicalTitle;
	}

	public void setAcademicTitle(String academicTitle) {
		this.academicTitle = academicTitle;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
