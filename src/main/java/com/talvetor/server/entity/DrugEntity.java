/*
 * Holds one drug's name, amount and unit as strings; the getters are named differently from the
 * setters, so getName, getAmount and getUnit return what setDrugName, setDrugNum and setDrugUnit
 * stored.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * One drug line of a prescription.
 */
public class DrugEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String drugName;
	private String drugNum;
	private String drugUnit;

	public String getName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getAmount() {
		return drugNum;
	}

	public void setDrugNum(String drugNum) {
		this.drugNum = drugNum;
	}

	public String getUnit() {
		return drugUnit;
	}

	public void setDrugUnit(String drugUnit) {
		this.drugUnit = drugUnit;
	}
}
