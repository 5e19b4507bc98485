/*
 * Collects what the patient chose and entered for one order: ids of department, shift, doctor and
 * time section, the visit type, contacts, pay type and the filled-in form entries as name/value
 * pairs. Setters and getters pass references only and check nothing. checkCode, confirmed,
 * confirmDesc, the two visit reason fields, firstVisit and escort have getters but no setter here,
 * so through this class they keep their defaults of null or false.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order as the patient fills it in, sent by the order submit requests.
 */
public class OrderSubmitEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hospDeptId;
	private String shiftCaseId;
	private String expertId;
	/**
	 * The time section is kept both as its id and as its display text; nothing keeps the two in
	 * agreement.
	 */
	private String timeSectionId;
	private String timeSection;
	private String visitType;
	private String visitTypeName;
	private String backupMobile;
	private String payType;
	private String checkCode;
	private ContactEntity patient;
	private boolean firstVisit;
	private boolean confirmed;
	private String confirmDesc;
	private String visitReason;
	private String visitReasonDesc;
	private ContactEntity escort;
	/**
	 * One NameValuePair per filled-in form entry, name and value both strings; the list is stored
	 * by reference.
	 */
	private List<NameValuePair<String, String>> requiredDatas;

	public String getHospDeptId() {
		return hospDeptId;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public String getShiftCaseId() {
		return shiftCaseId;
	}

	public void setShiftCaseId(String shiftCaseId) {
		this.shiftCaseId = shiftCaseId;
	}

	public String getExpertId() {
		return expertId;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public String getTimeSectionId() {
		return timeSectionId;
	}

	public void setTimeSectionId(String timeSectionId) {
		this.timeSectionId = timeSectionId;
	}

	public String getTimeSection() {
		return timeSection;
	}

	public void setTimeSection(String timeSection) {
		this.timeSection = timeSection;
	}

	public String getVisitType() {
		return visitType;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public void setVisitTypeName(String visitTypeName) {
		this.visitTypeName = visitTypeName;
	}

	public String getBackupMobile() {
		return backupMobile;
	}

	public void setBackupMobile(String backupMobile) {
		this.backupMobile = backupMobile;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public ContactEntity getPatient() {
		return patient;
	}

	public void setPatient(ContactEntity patient) {
		this.patient = patient;
	}

	public boolean isFirstVisit() {
		return firstVisit;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public String getConfirmDesc() {
		return confirmDesc;
	}

	public String getVisitReason() {
		return visitReason;
	}

	public String getVisitReasonDesc() {
		return visitReasonDesc;
	}

	public ContactEntity getEscort() {
		return escort;
	}

	public List<NameValuePair<String, String>> getRequiredDatas() {
		return requiredDatas;
	}

	public void setRequiredDatas(List<NameValuePair<String, String>> requiredDatas) {
		this.requiredDatas = requiredDatas;
	}

	/**
	 * Decides only on whether an escort object is present: null gives false, and any non-null
	 * ContactEntity, even one holding no data, gives true.
	 */
	public boolean hasEscort() {
		return escort != null;
	}
}
