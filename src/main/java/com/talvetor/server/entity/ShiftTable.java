/*
 * Describes one bookable shift: its id, half-day label, date, price, clinic type, department name,
 * a count and a Status value.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One shift (a doctor's clinic session) that can be booked.
 */
public class ShiftTable implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The shift's booking state. */
	public enum Status {
		/**
		 * The class itself never changes the status; it holds whichever constant was set, or null
		 * when none was.
		 */
		OVER, CANCELED, STOPPED, FULL, AVAILABLE, INAVAILABLE
	}

	private String shiftCaseId;
	private String apm;
	/**
	 * getDate and setDate pass the same mutable Date object, so changing it through either
	 * reference changes the shift's date.
	 */
	private Date date;
	/**
	 * Price and orderNum are ints that default to 0 when never set.
	 */
	private int price;
	private String clinicType;
	private String hospDeptName;
	private int orderNum;
	private Status status;

	public String getShiftCaseId() {
		return shiftCaseId;
	}

	public void setShiftCaseId(String shiftCaseId) {
		this.shiftCaseId = shiftCaseId;
	}

	public String getApm() {
		return apm;
	}

	public void setApm(String apm) {
		this.apm = apm;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getClinicType() {
		return clinicType;
	}

	public void setClinicType(String clinicType) {
		this.clinicType = clinicType;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
