/*
 * Builds the form field map for API calls, starting with the app's version code and version name
 * and then adding the caller's fields.
 */
package app.network;

import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    public Map<String, String> params;

    public RequestParams() {
        params = new HashMap<>();
        fillCommonParams(params);
    }

    public void fillCommonParams(Map<String, String> commonParams) {
        commonParams.put("versioncode", AppUtils.getAppVersionCode() + "");
        commonParams.put("app_version", AppUtils.getAppVersionName() + "");
    }

    public void put(String key, String value) {
        // A null value is dropped, so the key keeps any earlier value or stays absent.
        if (value == null) {
            return;
        }
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return this.params;
    }
}
