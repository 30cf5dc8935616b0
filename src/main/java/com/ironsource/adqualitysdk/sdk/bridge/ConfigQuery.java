/*
 * Wraps a ConfigSource as a BaseConfig and answers queries about it. The entries, names, count and
 * total pass straight through to the source held by the base class. The two flags are read from
 * the base JSON under keys built by decode, and each is true unless the JSON says otherwise.
 * decode copies a slice of the static table and then transforms it in a fixed order, holding
 * ShiftCipher.lock throughout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public final class ConfigQuery extends BaseConfig {
	private static char[] table = {};

	public ConfigQuery(ConfigSource source) {
		super();
		this.init(source);
		return;
	}

	// Decodes an obfuscated string constant.
	private static String decode(String encoded, int[] params, boolean reverse) {
		try {
			byte[] bits = encoded != null ? encoded.getBytes("") : null;
			String result;
			// The lock is needed because ShiftCipher.index is a shared static loop counter, so two
			// concurrent calls would advance each other's loops.
			synchronized (ShiftCipher.lock) {
				// The params array is read as start offset into table, length, subtracted shift
				// and left rotation.
				int start = params[0];
				int length = params[1];
				int shift = params[2];
				int rotation = params[3];
				char[] chars = new char[length];
				System.arraycopy(table, start, chars, 0, length);
				if(bits != null) {
					char[] decoded = new char[length];
					ShiftCipher.index = 0;
					char previous = '\0';
					while(ShiftCipher.index < length) {
						int position = ShiftCipher.index;
						// Each byte of the input picks whether 1 is added after doubling, and the
						// previous result is subtracted, so every char depends on the one before;
						// for example char 5 with bit 1 after a previous 3 gives 11 - 3 = 8.
						if(bits[position] == 1) {
							decoded[position] = ((char)(((chars[position] << 1) + 1) - previous));
						}
						else {
							decoded[position] = ((char)((chars[position] << 1) - previous));
						}

						previous = decoded[position];
						ShiftCipher.index = (position + 1);
					}

					chars = decoded;
				}

				// Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
				// "cdeab".
				if(rotation > 0) {
					char[] copy = new char[length];
					System.arraycopy(chars, 0, copy, 0, length);
					System.arraycopy(copy, 0, chars, (length - rotation), rotation);
					System.arraycopy(copy, rotation, chars, 0, (length - rotation));
				}

				if(reverse) {
					char[] reversed = new char[length];
					ShiftCipher.index = 0;
					while(ShiftCipher.index < length) {
						int position = ShiftCipher.index;
						reversed[position] = chars[((length - position) - 1)];
						ShiftCipher.index = (position + 1);
					}

					chars = reversed;
				}

				// Runs last, after rotation and reversal, and lowers every char by the same shift.
				if(shift > 0) {
					ShiftCipher.index = 0;
					while(ShiftCipher.index < length) {
						int position = ShiftCipher.index;
						chars[position] = ((char)(chars[position] - params[2]));
						ShiftCipher.index = (position + 1);
					}
				}

				result = new String(chars);
			}
			return result;
		} catch (UnsupportedEncodingException e) {
			// rethrow never returns, so the throw here only satisfies the compiler.
			throw rethrow(e);
		}
	}

	public List<String> getEntries() {
		List<String> entries;
		entries = this.getSource().entries();
		return entries;
	}

	public List<String> getNames() {
		List<String> names;
		names = this.getSource().names();
		return names;
	}

	public int getCount() {
		int count = this.getSource().size();
		return count;
	}

	public boolean isEnabledFlag() {
		JSONObject json = this.getJson();
		// optBoolean falls back to true when the key is missing or not a boolean.
		return json.optBoolean(decode("\0\0\0\0", new int[]{}, false).intern(), true);
	}

	public boolean isOtherFlag() {
		JSONObject json = this.getJson();
		return json.optBoolean(decode("", new int[]{}, false).intern(), true);
	}

	public int getTotal() {
		ConfigSource source = this.getSource();
		return source.total();
	}

	// Rethrows the given exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
