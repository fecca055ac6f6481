// Stand-in for Crashlytics' settings JSON transform interface.
package O2;

import org.json.JSONException;
import org.json.JSONObject;

public interface f_2 {
    c_2 c(q3.b_2 clock, JSONObject json) throws JSONException;
}
