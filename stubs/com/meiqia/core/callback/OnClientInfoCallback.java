// Stand-in for the Meiqia customer-service SDK's client-info callback (shrunk to com.meiqia.core.c.c in the
// app's code; not served by any registry): told whether the visitor's details were accepted.
package com.meiqia.core.callback;

public interface OnClientInfoCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
