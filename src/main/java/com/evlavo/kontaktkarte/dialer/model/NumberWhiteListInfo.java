/*
 * Plain data holder for one white list entry of a phone number. It carries ids, the raw and
 * normalized number with its country code, region and national destination, a last-modified
 * string, and flags for incoming and outgoing calls. Getters and setters only copy fields; nothing
 * is validated or derived.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class NumberWhiteListInfo {
	/**
	 * An Integer rather than an int, so an unset country code stays null instead of becoming 0.
	 */
	private Integer countryCode;
	private String id;
	/**
	 * Both call flags default to false until a setter changes them.
	 */
	private boolean incomingCalls;
	private String lastModified;
	private String nationalDestination;
	private String normalizedPhone;
	private boolean outgoingCalls;
	private String phone;
	private String region;
	private String userId;

	/**
	 * One add and one remove action for each call direction; ContactService_ passes a value of
	 * this type through to its white list update.
	 */
	public enum WhiteListAction {
		ADD_INCOMING,
		REMOVE_INCOMING,
		ADD_OUTGOING,
		REMOVE_OUTGOING
	}

	public Integer getCountryCode() {
		return this.countryCode;
	}

	public String getId() {
		return this.id;
	}

	public String getLastModified() {
		return this.lastModified;
	}

	public String getNationalDestination() {
		return this.nationalDestination;
	}

	public String getNormalizedPhone() {
		return this.normalizedPhone;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getRegion() {
		return this.region;
	}

	public String getUserId() {
		return this.userId;
	}

	public boolean isIncomingCalls() {
		return this.incomingCalls;
	}

	public boolean isOutgoingCalls() {
		return this.outgoingCalls;
	}

	public void setCountryCode(Integer countryCode) {
		this.countryCode = countryCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIncomingCalls(boolean incomingCalls) {
		this.incomingCalls = incomingCalls;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public void setNationalDestination(String nationalDestination) {
		this.nationalDestination = nationalDestination;
	}

	public void setNormalizedPhone(String normalizedPhone) {
		this.normalizedPhone = normalizedPhone;
	}

	public void setOutgoingCalls(boolean outgoingCalls) {
		this.outgoingCalls = outgoingCalls;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
