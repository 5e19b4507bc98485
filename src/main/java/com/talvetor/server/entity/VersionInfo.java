/*
 * Holds a version name, a numeric version code, a description and a download URL, each set and
 * read directly.
 */
package com.talvetor.server.entity;

/**
 * The latest app version the server offers.
 */
public class VersionInfo {

	private String versionName;
	/**
	 * The int code is the field to compare numerically; versionName is free text and is not parsed
	 * here.
	 */
	private int versionCode;
	private String desc;
	private String downUrl;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
}
