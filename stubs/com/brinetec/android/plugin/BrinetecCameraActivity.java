// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.BrinetecCameraActivity (not served
// by any registry): the plugin's own camera screen. It uses no camera here and answers RESULT_CANCELED, which
// the plugin reports to its page as a failed photo.
package com.brinetec.android.plugin;

import android.app.Activity;
import android.os.Bundle;

public class BrinetecCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
