/*
 * Holds a version, update text in two variants, a download address and an update-required marker
 * as private strings behind getter/setter pairs.
 */
package com.pritania.app.models;

public class UpdataInfo {
	private String versions;
	private String upInfo;
	private String upInfo_en;
	private String apkUrl;
	/**
	 * Kept as a String rather than a boolean, so checks compare text; it is null when unset.
	 */
	private String isNecessaryUpdate;

	public String getIsNecessaryUpdate() {
		return isNecessaryUpdate;
	}
	public void setIsNecessaryUpdate(String isNecessaryUpdate) {
		this.isNecessaryUpdate = isNecessaryUpdate;
	}
	public String getUpInfo_en() {
		return upInfo_en;
	}
	public void setUpInfo_en(String upInfo_en) {
		this.upInfo_en = upInfo_en;
	}
	public String getVersions() {
		return versions;
	}
	public void setVersions(String versions) {
		this.versions = versions;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String getUpInfo() {
		return upInfo;
	}
	public void setUpInfo(String upInfo) {
		this.upInfo = upInfo;
	}
}
