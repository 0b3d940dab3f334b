// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.net.request.FollowUpRequest (not
// served by any registry): a follow-up call in the payment session; it is its own listener and only logs
// how the call went.
package com.brinetec.android.plugin.net.request;

import com.brinetec.android.plugin.net.task.RequestTask;

public class FollowUpRequest extends BaseRequest implements RequestTask.Listener {

    @Override
    public String getAction() {
        return "followUp";
    }

    @Override
    public void onSuccess(String response) {
        android.util.Log.i("brinetec", "FollowUpRequest ok.");
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        android.util.Log.e("brinetec", "FollowUpRequest failed [" + errCode + "]: " + errMsg);
    }
}
