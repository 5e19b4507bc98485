/*
 * Holds what is returned for a submitted order: its number, two addresses, dates and times, a
 * message and a needPay flag.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * The server's answer to a submitted order.
 */
public class SubmitOrderResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderNo;
	private String clinicAddress;
	private String fetchAddress;
	/**
	 * Defaults to false, so a result whose flag was never set reads as needing no payment.
	 */
	private boolean needPay;
	/**
	 * Order and clinic dates and times stay the strings as given, with no parsing here.
	 */
	private String orderDate;
	private String orderMsg;
	private String clinicDate;
	private String clinicTime;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setClinicAddress(String clinicAddress) {
		this.clinicAddress = clinicAddress;
	}

	public void setFetchAddress(String fetchAddress) {
		this.fetchAddress = fetchAddress;
	}

	public boolean isNeedPay() {
		return needPay;
	}

	public void setNeedPay(boolean needPay) {
		this.needPay = needPay;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderMsg() {
		return orderMsg;
	}

	public void setOrderMsg(String orderMsg) {
		this.orderMsg = orderMsg;
	}

	public void setClinicDate(String clinicDate) {
		this.clinicDate = clinicDate;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}
}
