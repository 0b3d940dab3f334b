// Stand-in for the Meiqia customer-service SDK's manager (shrunk to com.meiqia.core.a in the app's code;
// not served by any registry). There is no Meiqia service here: it keeps the visitor's details in memory
// for the open chat and forgets them when the chat service is closed. No network calls are made.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.HashMap;
import java.util.Map;

public class MQManager {

    private static MQManager instance;

    private final Map<String, String> clientInfo = new HashMap<>();

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    /** Sets the visitor's details (name, avatar, tel, ...) shown to the service staff. */
    public void setClientInfo(Map<String, String> info, OnClientInfoCallback callback) {
        synchronized (clientInfo) {
            clientInfo.clear();
            if (info != null) {
                clientInfo.putAll(info);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Closes the chat service and drops the visitor's details. */
    public void closeMeiqiaService() {
        synchronized (clientInfo) {
            clientInfo.clear();
        }
    }
}
