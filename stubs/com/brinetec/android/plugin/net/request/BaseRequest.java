// Part of the stand-in for the Brinetec payment plugin (not served by any registry): what the pay, query
// and follow-up requests share, so RequestTask can send any of them.
package com.brinetec.android.plugin.net.request;

import com.brinetec.android.plugin.net.task.RequestParams;

public abstract class BaseRequest {
    private final RequestParams params = new RequestParams();

    public RequestParams getParams() {
        return params;
    }

    /** The plugin server's action this request calls. */
    public abstract String getAction();
}
