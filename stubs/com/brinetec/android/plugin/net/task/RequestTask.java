// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.net.task.RequestTask (not served by
// any registry): sends one request through a transport and tells the listener the outcome. The stand-in
// transport does no I/O, so it runs on the calling thread.
package com.brinetec.android.plugin.net.task;

import com.brinetec.android.plugin.net.core.http.HttpTransport;
import com.brinetec.android.plugin.net.request.BaseRequest;

import java.io.IOException;

public class RequestTask {

    /** Told how a request ended. */
    public interface Listener {
        void onSuccess(String response);

        void onFailure(String errCode, String errMsg);
    }

    /** Error code given when the transport fails. */
    public static final String ERR_TRANSPORT = "3001";

    private Listener listener;
    private BaseRequest request;
    private HttpTransport transport;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    public void setTransport(HttpTransport transport) {
        this.transport = transport;
    }

    public void execute() {
        String response;
        try {
            response = transport.send(request);
        } catch (IOException e) {
            if (listener != null) {
                listener.onFailure(ERR_TRANSPORT, e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }
}
