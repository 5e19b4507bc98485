/*
 * Holds one doctor entry from a doctor list page: identity, titles, department and hospital,
 * availability counters and the doctor's shift tables. Setters fill the fields one by one with no
 * checks, so nothing keeps hasHaoyuan consistent with haoyuanNum.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor as the doctor lists return it, with the coming shifts.
 */
public class DoctorBriefEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id and doctorId are separate fields; ServerStub.getDoctorDetail and
	 * RequestFactory.createDoctorRequest take a doctorId String.
	 */
	private String id;
	private String doctorId;
	private String doctorName;
	private String technicalTitle;
	private String academicTitle;
	private String feature;
	private String photo;
	private String hospDeptId;
	private String hospDeptName;
	private String hospitalId;
	private String hospitalName;
	private boolean hasHaoyuan;
	private int haoyuanNum;
	private int haoyuanStatus;
	/**
	 * Holds ShiftTable entries, whose parsing declares ParseException, and doctor page parsing
	 * declares it as well. setSchedules keeps the caller's list object, so later changes to that
	 * list show here.
	 */
	private List<ShiftTable> schedules;

	public void setId(String id) {
		this.id = id;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getTechnicalTitle() {
		return technicalTitle;
	}

	public void setTechnicalTitle(String technicalTitle) {
		this.technicalTitle = technicalTitle;
	}

	public String getAcademicTitle() {
		return academicTitle;
	}

	public void setAcademicTitle(String academicTitle) {
		this.academicTitle = academicTitle;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getHospDeptId() {
		return hospDeptId;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public String getHospDeptName() {
		return hospDeptName;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	/**
	 * Named isHasHaoyuan by the JavaBean is-prefix for boolean getters; a doctor built with the
	 * default constructor reports false here and 0 from getHaoyuanNum.
	 */
	public boolean isHasHaoyuan() {
		return hasHaoyuan;
	}

	public void setHasHaoyuan(boolean hasHaoyuan) {
		this.hasHaoyuan = hasHaoyuan;
	}

	public int getHaoyuanNum() {
		return haoyuanNum;
	}

	public void setHaoyuanNum(int haoyuanNum) {
		this.haoyuanNum = haoyuanNum;
	}

	public void setHaoyuanStatus(int haoyuanStatus) {
		this.haoyuanStatus = haoyuanStatus;
	}

	public void setSchedules(List<ShiftTable> schedules) {
		this.schedules = schedules;
	}
}
