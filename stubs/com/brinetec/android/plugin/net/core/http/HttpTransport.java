// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.net.core.http.HttpTransport (not
// served by any registry). It makes no network call: every request fails with IOException (the payment
// stays unpaid). Only a test may set the answer to the next request, with setNextResponse.
package com.brinetec.android.plugin.net.core.http;

import com.brinetec.android.plugin.net.request.BaseRequest;

import java.io.IOException;

public class HttpTransport {

    private static String nextResponse;

    /** For tests only: the body returned for the next request, once. */
    public static synchronized void setNextResponse(String response) {
        nextResponse = response;
    }

    public String send(BaseRequest request) throws IOException {
        synchronized (HttpTransport.class) {
            if (nextResponse != null) {
                String response = nextResponse;
                nextResponse = null;
                return response;
            }
        }
        throw new IOException("支付服务不可用: " + request.getAction());
    }
}
