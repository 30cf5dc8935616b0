/*
 * Parses a JSON object from a reader into a value holding only nextRequestWaitMillis; equality,
 * hash and string form all rest on that single long.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Returns as soon as the field is found, reading it from a JSON string or a number. Other
     * fields are skipped, a missing field raises IOException, and finally closes the reader on
     * every path; e.g. {"x":1,"nextRequestWaitMillis":"500"} yields 500.
     */
    public static LogResponse parse(BufferedReader reader) throws IOException {
        JsonReader jr = new JsonReader(reader);
        try {
            jr.beginObject();
            while (jr.hasNext()) {
                String fieldName = jr.nextName();
                if (fieldName.equals("nextRequestWaitMillis")) {
                    if (jr.peek() == JsonToken.STRING) {
                        long nextRequestWaitMillis = Long.parseLong(jr.nextString());

                        return new LogResponse(nextRequestWaitMillis);
                    } else {
                        return new LogResponse(jr.nextLong());
                    }
                } else {
                    jr.skipValue();
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jr.close();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof LogResponse) {
            LogResponse that = (LogResponse) obj;

            return this.nextRequestWaitMillis == that.nextRequestWaitMillis;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long h = (1000003L);
        // Folds the high 32 bits into the low ones before truncating; e.g. 1L<<32 XORs 1 into the
        // low word, so it hashes apart from 0.
        h ^= (this.nextRequestWaitMillis >>> 32) ^ this.nextRequestWaitMillis;
        return (int) h;
    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
