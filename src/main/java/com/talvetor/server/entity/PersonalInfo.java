/*
 * Holds the account holder's profile as text fields plus how the account was registered, kept as a
 * RegisterType value rather than its int code.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * The account holder's profile; cached by the application in the private file "personalInfo".
 */
public class PersonalInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String mobile;
	private String email;
	private String identityNo;
	/**
	 * Java serialization stores an enum by its constant name, so renaming PHONE or EMAIL makes
	 * stored copies fail to load; RegisterType.fromCode maps any unknown int to PHONE.
	 */
	private RegisterType registerType;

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public RegisterType getRegisterType() {
		return registerType;
	}

	public void setRegisterType(RegisterType registerType) {
		this.registerType = registerType;
	}
}
