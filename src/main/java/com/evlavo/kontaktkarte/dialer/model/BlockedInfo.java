/*
 * Pairs a number's key form with its display form; both are set only in the constructor and never
 * changed afterwards.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class BlockedInfo {

	private String mKeyNumber;
	private String mDisplayNumber;

	public BlockedInfo(String keyNumber, String displayNumber) {
		mKeyNumber = keyNumber;
		mDisplayNumber = displayNumber;
	}

	public String getKeyNumber() {
		return mKeyNumber;
	}

	public String getDisplayNumber() {
		return mDisplayNumber;
	}
}
