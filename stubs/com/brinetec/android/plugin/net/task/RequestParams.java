// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.net.task.RequestParams (not served
// by any registry): the form fields and user agent of one plugin request.
package com.brinetec.android.plugin.net.task;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    /** Fields that tie later requests (query, follow-up) to the payment session. */
    private static final String[] SESSION_KEYS = {"SessionId", "MerchOrderId"};

    private final Map<String, String> params = new LinkedHashMap<>();
    private String userAgent;

    public void addParams(Map<String, String> more) {
        if (more != null) {
            params.putAll(more);
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Map<String, String> getSessionParams() {
        Map<String, String> session = new LinkedHashMap<>();
        for (String key : SESSION_KEYS) {
            if (params.get(key) != null) {
                session.put(key, params.get(key));
            }
        }
        return session;
    }
}
