package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Data of a tracking event: a JSON object filled key by key (a Gson JsonObject underneath).
 */
public final class EventProperties {
    public final JsonObject members = new JsonObject();

    public final void putString(String key, String value) {
        this.members.addProperty(key, value);
    }

    public final void putNumber(Number value, String key) {
        this.members.addProperty(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        this.members.addProperty(key, value);
    }

    public final void putElement(String key, JsonElement value) {
        this.members.add(key, value);
    }

    public final void putElement(String key, EventProperties value) {
        this.members.add(key, value.members);
    }
}
