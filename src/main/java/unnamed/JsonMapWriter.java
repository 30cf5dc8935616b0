/*
 * Tree writer that builds a JSON object from alternating putValue calls: a primitive is taken as a
 * key and the next element as its value, with entries kept in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class JsonMapWriter extends JsonTreeWriter {
    /**
     * True while the next element is a key; it is cleared after each key and set again after each
     * value.
     */
    public boolean expectingKey = true;
    public String tag;

    public JsonMapWriter(JsonFormat json, DbCallback mode, int i) {
        super(json, mode, i);
    }

    @Override
    public final JsonNode createBuilder() {
        return new JsonObjectNode(
                (LinkedHashMap)this.entries
        );
    }

    @Override
    public final void putValue(JsonNode element, String scopeSerialName) {
        if (!this.expectingKey) {
            ((LinkedHashMap) this.entries).put(tag, element);
            this.expectingKey = true;
        } else if (element instanceof JsonPrimitiveNode) {
            this.tag = ((JsonPrimitiveNode) element).content();
            this.expectingKey = false;
        } else if (element instanceof JsonObjectNode) {
            throw BundleUtils.keyKindError(ObjectElementSerializer.descriptor);
        } else if (element instanceof JsonArrayNode) {
            throw BundleUtils.keyKindError(HistoryListSerializer.descriptor);
        } else {
            Unreachable.fail();
        }
    }
}
