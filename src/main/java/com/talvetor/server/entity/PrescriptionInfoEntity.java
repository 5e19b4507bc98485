/*
 * Wraps a prescription's list of DrugEntity lines, stored by reference and null until setDrugs is
 * called.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The drugs of one prescription.
 */
public class PrescriptionInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<DrugEntity> drugs;

	public List<DrugEntity> getDrugs() {
		return drugs;
	}

	public void setDrugs(List<DrugEntity> drugs) {
		this.drugs = drugs;
	}
}
