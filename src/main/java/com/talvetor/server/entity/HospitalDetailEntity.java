/*
 * Holds the hospital's detail: text fields, a map position as two doubles and a doctor count, each
 * set one at a time without checks. The class is Serializable with a fixed version number, so a
 * copy written by Java object serialization stays readable while the fields keep their names and
 * types.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * The hospital's detail; cached by the application in the private file "hospitalInfo".
 */
public class HospitalDetailEntity implements Serializable {

	/**
	 * Changing this number, or the type of a field, makes copies serialized earlier fail to load
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String hospitalId;
	private String hospitalName;
	private String hospitalIntroduction;
	private String hospitalAddress;
	/**
	 * Longitude and latitude are plain doubles that default to 0.0 when never set, which cannot be
	 * told apart from a real position at 0,0.
	 */
	private double hospitalLongitude;
	private double hospitalLatitude;
	private String hospitalPhone;
	/**
	 * The score is kept as text, not a number; nothing here parses it.
	 */
	private String hospitalScore;
	private String hospitalRule;
	private String hospitalPhoto;
	private String hospitalLevel;
	/**
	 * An int that stays 0 when never set.
	 */
	private int doctorNum;

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getHospitalIntroduction() {
		return hospitalIntroduction;
	}

	public void setHospitalIntroduction(String hospitalIntroduction) {
		this.hospitalIntroduction = hospitalIntroduction;
	}

	public String getHospitalAddress() {
		return hospitalAddress;
	}

	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}

	public double getHospitalLongitude() {
		return hospitalLongitude;
	}

	public void setHospitalLongitude(double hospitalLongitude) {
		this.hospitalLongitude = hospitalLongitude;
	}

	public double getHospitalLatitude() {
		return hospitalLatitude;
	}

	public void setHospitalLatitude(double hospitalLatitude) {
		this.hospitalLatitude = hospitalLatitude;
	}

	public String getHospitalPhone() {
		return hospitalPhone;
	}

	public void setHospitalPhone(String hospitalPhone) {
		this.hospitalPhone = hospitalPhone;
	}

	public void setHospitalScore(String hospitalScore) {
		this.hospitalScore = hospitalScore;
	}

	public void setHospitalRule(String hospitalRule) {
		this.hospitalRule = hospitalRule;
	}

	public String getHospitalPhoto() {
		return hospitalPhoto;
	}

	public void setHospitalPhoto(String hospitalPhoto) {
		this.hospitalPhoto = hospitalPhoto;
	}

	public String getHospitalLevel() {
		return hospitalLevel;
	}

	public void setHospitalLevel(String hospitalLevel) {
		this.hospitalLevel = hospitalLevel;
	}

	public void setDoctorNum(int doctorNum) {
		this.doctorNum = doctorNum;
	}
}
