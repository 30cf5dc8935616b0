/*
 * Holds mutable SDK settings: device ID type, app label and alias, key, extra params, and active,
 * enabled and ready flags. Only the key accessors are synchronized, so the other fields carry no
 * cross-thread guarantee. ready starts false and markReady can only set it to true. The key starts
 * from a value produced by decode, which XORs chars prepared by XorCipher under XorCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

public final class SdkSettings {
	private static long cipherKey = -7639964062134341182L;
	private ISAdQualityDeviceIdType deviceIdType;
	private String appLabel = "";
	/**
	 * -16777216 minus the value of opaque black, which is also -16777216, makes the variant 0.
	 */
	private String key = decode("", -16777216 - Color.rgb(0, 0, 0)).intern();
	private boolean active = true;
	private String appAlias = "";
	private boolean enabled = false;
	/**
	 * getParams returns this map itself and setParams stores the caller's map, so later changes
	 * made through either reference show up here.
	 */
	private Map<String, String> params = new HashMap<>();
	private boolean ready = false;

	// Decodes an obfuscated string constant.
	private static String decode(String encoded, int variant) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		synchronized (XorCipher.lock) {
			char[] buffer = XorCipher.prepare(cipherKey, chars, variant);
			// The first four buffer chars act as a key block; decoding starts after them and the
			// returned string skips them.
			XorCipher.index = 4;
			while (XorCipher.index < buffer.length) {
				int position = XorCipher.index;
				int offset = XorCipher.offset = position - 4;
				// offset * cipherKey is computed as a long and cast to char, so only its low 16
				// bits reach the result.
				buffer[position] = (char) (buffer[position] ^ buffer[position % 4] ^ offset * cipherKey);
				XorCipher.index = position + 1;
			}
			return new String(buffer, 4, buffer.length - 4);
		}
	}

	public ISAdQualityDeviceIdType getDeviceIdType() {
		return this.deviceIdType;
	}

	public synchronized void setAppKey(String appKey) {
		this.key = appKey;
		return;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
		this.deviceIdType = deviceIdType;
		return;
	}

	public void setAppLabel(String appLabel) {
		this.appLabel = appLabel;
		return;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		return;
	}

	public void setAppAlias(String appAlias) {
		this.appAlias = appAlias;
		return;
	}

	public Map<String, String> getParams() {
		return this.params;
	}

	public String getAppAlias() {
		return this.appAlias;
	}

	public void setActive(boolean active) {
		this.active = active;
		return;
	}

	public synchronized String getKey() {
		return this.key;
	}

	public String getAppLabel() {
		return this.appLabel;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
		return;
	}

	public boolean isReady() {
		return this.ready;
	}

	public void markReady() {
		this.ready = true;
		return;
	}
}
