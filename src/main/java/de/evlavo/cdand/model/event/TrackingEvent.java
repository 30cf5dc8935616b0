package de.evlavo.cdand.model.event;

import com.google.gson.JsonObject;

/**
 * Event posted to the backend's "event" resource; Gson sends its fields name, action, label and
 * data.
 */
public class TrackingEvent {

    private final String name;
    private String action;
    private String label;
    private JsonObject data;

    public TrackingEvent(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }
}
