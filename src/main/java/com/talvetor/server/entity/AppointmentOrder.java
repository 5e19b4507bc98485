/*
 * Holds one appointment order as plain fields with getters and setters. Setters store their
 * argument as given with no checks, so nulls and any int are accepted. Nothing ties related fields
 * together, such as expert id and name or hospital id and name. The class is Serializable with a
 * fixed id, so instances can be written out and read back.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * An appointment order as the order list and order detail return it.
 */
public class AppointmentOrder implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable after compatible changes such as added
	 * fields; changing a field's type can still make old data unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * action and orderType are raw ints with no named constants here; an order built with the
	 * default constructor reports 0 for both.
	 */
	private int action;
	private String agentCardNo;
	private String agentMobile;
	private String agentName;
	private String cardNo;
	private String clinicAddress;
	/**
	 * The only Date field; clinicTime and createdTime stay Strings, and ResultHandler's order
	 * parsing methods declare ParseException.
	 */
	private Date clinicDate;
	/**
	 * Kept as an int; the class does no unit conversion or formatting.
	 */
	private int clinicFee;
	private String clinicNo;
	private String clinicTime;
	private String clinicType;
	/**
	 * Kept as the String it was given and never parsed, unlike clinicDate.
	 */
	private String createdTime;
	private String expertAcademicTitle;
	private String expertId;
	private String expertName;
	private String expertPhoto;
	private String expertTechnicalTitle;
	private String fetchAddress;
	private String hospDeptId;
	private String hospDeptName;
	private String hospEserialNo;
	private String hospitalAddress;
	private String hospitalId;
	private String hospitalName;
	private String mobile;
	private String name;
	/**
	 * Same type and name as the orderNo argument of ServerStub's cancelOrder, getOrderDetail and
	 * getAlipayParams.
	 */
	private String orderNo;
	/**
	 * orderStatus is a String while orderType is an int, so compare status values with equals, not
	 * ==.
	 */
	private String orderStatus;
	private int orderType;
	private String payType;
	private String payTypeName;
	private String visitType;
	private String waitEserialNo;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setAgentCardNo(String agentCardNo) {
		this.agentCardNo = agentCardNo;
	}

	public void setAgentMobile(String agentMobile) {
		this.agentMobile = agentMobile;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getClinicAddress() {
		return clinicAddress;
	}

	public void setClinicAddress(String clinicAddress) {
		this.clinicAddress = clinicAddress;
	}

	/**
	 * Returns the stored Date object itself, so changing it through this reference changes the
	 * order; setClinicDate likewise keeps the caller's object.
	 */
	public Date getClinicDate() {
		return clinicDate;
	}

	public void setClinicDate(Date clinicDate) {
		this.clinicDate = clinicDate;
	}

	public int getClinicFee() {
		return clinicFee;
	}

	public void setClinicFee(int clinicFee) {
		this.clinicFee = clinicFee;
	}

	public String getClinicNo() {
		return clinicNo;
	}

	public void setClinicNo(String clinicNo) {
		this.clinicNo = clinicNo;
	}

	public String getClinicTime() {
		return clinicTime;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}

	public String getClinicType() {
		return clinicType;
	}

	public void setClinicType(String clinicType) {
		this.clinicType = clinicType;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getExpertAcademicTitle() {
		return expertAcademicTitle;
	}

	public void setExpertAcademicTitle(String expertAcademicTitle) {
		this.expertAcademicTitle = expertAcademicTitle;
	}

	public String getExpertId() {
		return expertId;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public String getExpertName() {
		return expertName;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public String getExpertPhoto() {
		return expertPhoto;
	}

	public void setExpertPhoto(String expertPhoto) {
		this.expertPhoto = expertPhoto;
	}

	public String getExpertTechnicalTitle() {
		return expertTechnicalTitle;
	}

	public void setExpertTechnicalTitle(String expertTechnicalTitle) {
		this.expertTechnicalTitle = expertTechnicalTitle;
	}

	public String getFetchAddress() {
		return fetchAddress;
	}

	public void setFetchAddress(String fetchAddress) {
		this.fetchAddress = fetchAddress;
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

	public String getHospEserialNo() {
		return hospEserialNo;
	}

	public void setHospEserialNo(String hospEserialNo) {
		this.hospEserialNo = hospEserialNo;
	}

	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}

	public String getHospitalId() {
		return hospitalId;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public String getWaitEserialNo() {
		return waitEserialNo;
	}

	public void setWaitEserialNo(String waitEserialNo) {
		this.waitEserialNo = waitEserialNo;
	}
}
