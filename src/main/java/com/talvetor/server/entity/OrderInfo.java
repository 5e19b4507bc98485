/*
 * Holds the booking form for one shift: flat fields for department, fee, doctor and limits, plus
 * three lists of inner-class objects. Each RequiredConfig is one visit type and carries its
 * RequiredEntry list; each entry may offer NameValues options and can check a typed value with
 * isValid. Because TimeSection, PayChannel, RequiredConfig and RequiredEntry are non-static inner
 * classes, each object holds a hidden reference to the OrderInfo it was made through, and
 * serializing one of them writes that whole OrderInfo too.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The order form for one shift: fee, limits, time sections, pay channels and the required
 * visit information per visit type. The nested classes are inner classes, created through an
 * OrderInfo instance (info.new TimeSection()).
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hospDeptId;
	private String deptName;
	/**
	 * The fee is a whole int with no unit conversion here; it is 0 when never set.
	 */
	private int clinicFee;
	private String clinicTypeId;
	private String clinicType;
	private String hospitalName;
	private String expertId;
	private String expertName;
	/**
	 * The age limits and the sex limit are ints that default to 0; nothing in this class checks
	 * that the lower limit is not above the top one, or applies any limit to a patient.
	 */
	private int ageLowerLimit;
	private int ageTopLimit;
	private int sexLimit;
	/**
	 * Date and time are kept as the strings received, with no parsing or format check.
	 */
	private String visitDate;
	private String visitTime;
	private boolean hasEscort;
	/**
	 * The three lists are stored by reference and are null until set, so code that iterates them
	 * must handle null.
	 */
	private List<TimeSection> timeSections;
	private List<PayChannel> payChannels;
	private String payType;
	private String payTypeName;
	private List<RequiredConfig> requiredConfigs;

	public String getHospDeptId() {
		return hospDeptId;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public int getClinicFee() {
		return clinicFee;
	}

	public void setClinicFee(int clinicFee) {
		this.clinicFee = clinicFee;
	}

	public void setClinicTypeId(String clinicTypeId) {
		this.clinicTypeId = clinicTypeId;
	}

	public void setClinicType(String clinicType) {
		this.clinicType = clinicType;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public int getAgeLowerLimit() {
		return ageLowerLimit;
	}

	public void setAgeLowerLimit(int ageLowerLimit) {
		this.ageLowerLimit = ageLowerLimit;
	}

	public int getAgeTopLimit() {
		return ageTopLimit;
	}

	public void setAgeTopLimit(int ageTopLimit) {
		this.ageTopLimit = ageTopLimit;
	}

	public int getSexLimit() {
		return sexLimit;
	}

	public void setSexLimit(int sexLimit) {
		this.sexLimit = sexLimit;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public void setHasEscort(boolean hasEscort) {
		this.hasEscort = hasEscort;
	}

	public List<TimeSection> getTimeSections() {
		return timeSections;
	}

	public void setTimeSections(List<TimeSection> timeSections) {
		this.timeSections = timeSections;
	}

	public List<PayChannel> getPayChannels() {
		return payChannels;
	}

	public void setPayChannels(List<PayChannel> payChannels) {
		this.payChannels = payChannels;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public List<RequiredConfig> getRequiredConfigs() {
		return requiredConfigs;
	}

	public void setRequiredConfigs(List<RequiredConfig> requiredConfigs) {
		this.requiredConfigs = requiredConfigs;
	}

	/** A time section of the shift; available is the number of places left. */
	public class TimeSection implements Serializable {

		private static final long serialVersionUID = 1L;

		private String timeId;
		/**
		 * Places left, stored as given; a zero or negative value is not rejected here.
		 */
		private int available;
		private String timeSection;

		public String getTimeId() {
			return timeId;
		}

		public void setTimeId(String timeId) {
			this.timeId = timeId;
		}

		public void setAvailable(int available) {
			this.available = available;
		}

		public String getTimeSection() {
			return timeSection;
		}

		public void setTimeSection(String timeSection) {
			this.timeSection = timeSection;
		}
	}

	/** A pay channel. */
	public class PayChannel implements Serializable {

		private static final long serialVersionUID = 1L;

		private String payId;
		private String payName;

		public String getPayId() {
			return payId;
		}

		public void setPayId(String payId) {
			this.payId = payId;
		}

		public String getPayName() {
			return payName;
		}

		public void setPayName(String payName) {
			this.payName = payName;
		}
	}

	/** A visit type with the entries the patient must fill in for it. */
	public class RequiredConfig implements Serializable {

		private static final long serialVersionUID = 1L;

		private String visitTypeId;
		private String visitTypeName;
		/**
		 * Defaults to false; the class does not keep a single RequiredConfig selected, so several
		 * may be true at once.
		 */
		private boolean selected;
		/**
		 * The entries this visit type asks for; null until set.
		 */
		private List<RequiredEntry> requiredEntries;

		public String getVisitTypeId() {
			return visitTypeId;
		}

		public void setVisitTypeId(String visitTypeId) {
			this.visitTypeId = visitTypeId;
		}

		public String getVisitTypeName() {
			return visitTypeName;
		}

		public void setVisitTypeName(String visitTypeName) {
			this.visitTypeName = visitTypeName;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public List<RequiredEntry> getRequiredEntries() {
			return requiredEntries;
		}

		public void setRequiredEntries(List<RequiredEntry> requiredEntries) {
			this.requiredEntries = requiredEntries;
		}
	}

	/** One form entry; type is the form type, validator a pattern the value must match. */
	public class RequiredEntry implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private String memo;
		private int type;
		private boolean required;
		/**
		 * A regular expression in java.util.regex syntax, used by isValid; null or empty means no
		 * check.
		 */
		private String validator;
		/**
		 * The entry's selectable options, stored by reference and null until set.
		 */
		private List<NameValues> nameValues;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMemo() {
			return memo;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public boolean isRequired() {
			return required;
		}

		public void setRequired(boolean required) {
			this.required = required;
		}

		public void setValidator(String validator) {
			this.validator = validator;
		}

		/** True when there is no validator, or the value matches it. */
		public boolean isValid(String value) {
			// String.matches needs the whole value to match: with validator \d{3}, "123" passes
			// but "1234" and "12a" fail. A null or empty validator returns true before value is
			// touched, even for a null value; otherwise a null value throws NullPointerException
			// and a malformed pattern throws PatternSyntaxException.
			return validator == null || validator.length() == 0 || value.matches(validator);
		}

		public List<NameValues> getNameValues() {
			return nameValues;
		}

		public void setNameValues(List<NameValues> nameValues) {
			this.nameValues = nameValues;
		}
	}
}
