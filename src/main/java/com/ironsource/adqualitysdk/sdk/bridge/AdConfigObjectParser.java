/*
 * Adapts JsonHelper object parsing by wrapping the child object stored under the given name in a
 * new AdConfigEntry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class AdConfigObjectParser implements JsonHelper.ObjectItemParser {
	public AdConfigObjectParser() {
		super();
		return;
	}

	@Override
	public Object parseItem(JSONObject object, String name) {
		// optJSONObject yields null when the name is absent or not an object, so AdConfigEntry may
		// receive null.
		return new AdConfigEntry(object.optJSONObject(name));
	}
}
