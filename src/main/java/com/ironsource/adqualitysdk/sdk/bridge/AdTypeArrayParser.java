/*
 * Serves as a JsonHelper array item parser that turns each integer element into an
 * ISAdQualityAdType through fromInt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import org.json.JSONArray;

final class AdTypeArrayParser implements JsonHelper.ArrayItemParser {
	public AdTypeArrayParser() {
		super();
		return;
	}

	@Override
	public Object parseItem(JSONArray array, int index) {
		// optInt gives 0 for a missing or non-numeric element, so fromInt then receives 0.
		return ISAdQualityAdType.fromInt(array.optInt(index));
	}
}
