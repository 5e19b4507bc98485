/*
 * Holds one patient record with gender and relation as enums and the address split into province,
 * city and area id and name pairs. Beyond plain accessors it answers four questions: whether the
 * record is the account holder's, whether the required identity fields are filled, whether a
 * verification state is present and whether it is verified. Setters store values unchecked.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A patient (contact) of the account: the user and the people they book for.
 */
public class ContactEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String mobile;
	private String cardNo;
	/**
	 * Each place level is an id and name pair; the setters do not keep id and name in step, so
	 * update both together.
	 */
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String areaId;
	private String areaName;
	private String address;
	private String healthCard;
	private String birthday;
	private Gender gender;
	/**
	 * Null until set, and then isSelf returns false; ContactRelation.fromCode maps unknown codes
	 * to OTHER, never to SELF, which only code 1 gives.
	 */
	private ContactRelation relation;
	/**
	 * Defaults to 0 when never set, which hasStatus treats as present and isStatusValid as not
	 * verified. Only a negative value such as -1 makes hasStatus false, and only 1 makes
	 * isStatusValid true.
	 */
	private int verified;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHealthCard() {
		return healthCard;
	}

	public void setHealthCard(String healthCard) {
		this.healthCard = healthCard;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public ContactRelation getRelation() {
		return relation;
	}

	public void setRelation(ContactRelation relation) {
		this.relation = relation;
	}

	public void setVerified(int verified) {
		this.verified = verified;
	}

	/** The user's own record. */
	public boolean isSelf() {
		return relation == ContactRelation.SELF;
	}

	/** Name, ID card number and mobile are all filled in. */
	public boolean isComplete() {
		// Returns false if any of the three is null or has length zero; address, birthday and
		// health card are not checked.
		return name != null && name.length() > 0 && cardNo != null && cardNo.length() > 0
				&& mobile != null && mobile.length() > 0;
	}

	/** The server sends a verification state (0 not verified, 1 verified) for every contact. */
	public boolean hasStatus() {
		return verified >= 0;
	}

	/** The contact's mobile has been verified. */
	public boolean isStatusValid() {
		return verified == 1;
	}
}
