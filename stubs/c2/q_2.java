// Stand-in for the Facebook SDK's GraphResponse (R8 name q_2): the JSON answer or the error.
package c2;

import org.json.JSONObject;

public class q_2 {
    public final JSONObject b;
    public final Object c;

    public q_2(JSONObject json, Object error) {
        b = json;
        c = error;
    }
}
