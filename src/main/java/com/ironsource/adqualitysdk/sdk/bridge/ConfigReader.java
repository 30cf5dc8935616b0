/*
 * Reads values from a config JSON through BaseConfig. getConfigObject fetches a nested object
 * under a decoded key, getValue looks a name up inside it, and getTitle reads a string under
 * another decoded key. decode runs a 16-round block transform over pairs of ints, keeping its
 * working values in static BlockCipher fields while holding BlockCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;

import org.json.JSONObject;

public final class ConfigReader extends BaseConfig {
	private static int[] key = {};

	// Decodes an obfuscated string constant.
	private static String decode(int[] encoded, int length) {
		synchronized (BlockCipher.lock) {
			char[] block = new char[4];
			// Each int yields two chars, so the result has twice the input length; blocks take two
			// ints at a time, so the input length must be even.
			char[] result = new char[(encoded.length << 1)];
			// Cloning keeps the static key unchanged even though reorderKey changes the round keys
			// before and after every block.
			int[] roundKeys = key.clone();
			BlockCipher.index = 0;
			while (BlockCipher.index < encoded.length) {
				int position = BlockCipher.index;
				block[0] = ((char) (encoded[position] >> 16));
				block[1] = ((char) encoded[position]);
				block[2] = ((char) (encoded[(position + 1)] >> 16));
				block[3] = ((char) encoded[(position + 1)]);
				BlockCipher.left = ((block[0] << 16) + block[1]);
				BlockCipher.right = ((block[2] << 16) + block[3]);
				BlockCipher.reorderKey(roundKeys);
				for (int round = 0; round < 16; round++) {
					BlockCipher.left = (BlockCipher.left ^ roundKeys[round]);
					int mixed = BlockCipher.mix(BlockCipher.left) ^ BlockCipher.right;
					BlockCipher.right = BlockCipher.left;
					BlockCipher.left = mixed;
				}
				// This swap undoes the one from the last round before both halves are mixed with
				// round keys 16 and 17.
				int swapped = BlockCipher.left;
				BlockCipher.left = BlockCipher.right;
				BlockCipher.right = swapped;
				BlockCipher.right = (BlockCipher.right ^ roundKeys[16]);
				BlockCipher.left = (BlockCipher.left ^ roundKeys[17]);
				block[0] = ((char) (BlockCipher.left >>> 16));
				block[1] = ((char) BlockCipher.left);
				block[2] = ((char) (BlockCipher.right >>> 16));
				block[3] = ((char) BlockCipher.right);
				BlockCipher.reorderKey(roundKeys);
				int offset = BlockCipher.index;
				result[(offset << 1)] = block[0];
				result[((offset << 1) + 1)] = block[1];
				result[((offset << 1) + 2)] = block[2];
				result[((offset << 1) + 3)] = block[3];
				BlockCipher.index = (offset + 2);
			}
			// length keeps only the leading chars, so padding from the final block is dropped.
			return new String(result, 0, length);
		}
	}

	/**
	 * Gives null both when the nested config object is missing and when it has no value under
	 * name.
	 */
	public Object getValue(String name) {
		JSONObject configObject = this.getConfigObject();
		Object value;
		if(configObject == null) {
			value = null;
		}
		else {
			value = configObject.opt(name);
		}

		return value;
	}

	public JSONObject getConfigObject() {
		JSONObject configObject;
		// getMirror returns '0' unchanged because digits have no mirror form, so the length is 54
		// - 48 = 6.
		configObject = this.getJson().optJSONObject(decode(new int[]{}, (54 - AndroidCharacter.getMirror('0'))).intern());
		return configObject;
	}

	public String getTitle() {
		// Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the length works out to
		// 3.
		String title = this.getJson().optString(decode(new int[]{}, (Color.rgb(0, 0, 0) + 16777219)).intern());
		return title;
	}
}
