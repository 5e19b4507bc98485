package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * One prescription of a patient.
 */
public class PrescriptionRecordEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String recipeId;
	private String expertName;
	private String feeDate;

	/** The record's id, the recipe id the drug list is fetched by. */
	public String getId() {
		return recipeId;
	}

	public void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}

	/** The prescribing doctor's name. */
	public String getDoctorName() {
		return expertName;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public String getFeeDate() {
		return feeDate;
	}

	public void setFeeDate(String feeDate) {
		this.feeDate = feeDate;
	}
}
