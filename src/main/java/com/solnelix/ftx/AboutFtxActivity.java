/*
 * Shows the about screen, with a title bar whose back arrow closes the activity and a text line
 * that joins the app name to the version name read from the package manager.
 */
package com.solnelix.ftx;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.ftx.utils.BaseActivity;

public class AboutFtxActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_ftx);

        TextView heading = (TextView) findViewById(R.id.back_tittle_bar_middle_text);
        heading.setText("关于优品汇");

        ImageView backImageView = (ImageView) findViewById(R.id.back_tittle_bar_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView versionText = (TextView) findViewById(R.id.futianxia);

        // The version is looked up by a fixed package name rather than the running package. If
        // that name is not installed, the stack trace is printed and the text keeps whatever the
        // layout gives it.
        try {
            String pName = "com.solnelix.ftx";
            String versionName = mContext.getPackageManager().getPackageInfo(
                    pName, 0).versionName;
            versionText.setText("优品汇 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
