package app.nodes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object node: named values, in insertion order.
 */
public final class ObjectNode extends ValueNode {

    public final Map<String, ValueNode> content;

    public ObjectNode(Map<String, ValueNode> content) {
        this.content = Collections.unmodifiableMap(new LinkedHashMap<>(content));
    }

    public ValueNode get(String key) {
        return content.get(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, ValueNode> entry : content.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('"').append(entry.getKey()).append("\":").append(entry.getValue());
        }
        return sb.append('}').toString();
    }
}
