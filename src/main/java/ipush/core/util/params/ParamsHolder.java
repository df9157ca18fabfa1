/*
 * Collects key-value parameters and serializes them to JSON on demand.
 */
package ipush.core.util.params;

import ipush.core.sdk.json.JsonConverter;

import java.util.HashMap;

public class ParamsHolder {
    public HashMap<String, Object> params = new HashMap<>();

    public String toJson() {
        return new JsonConverter().toJson(this.params);
    }
}
