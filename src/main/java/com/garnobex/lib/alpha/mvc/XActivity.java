package com.garnobex.lib.alpha.mvc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base activity: sets the content view from getLayoutId() when it is above 0, binds the
 * ButterKnife fields of that view, then calls initData. A subclass returning 0 sets its own
 * content view.
 */
public abstract class XActivity extends AppCompatActivity {

    /** This activity, for calls that need an Activity rather than a Context. */
    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    /**
     * @return the layout resource to show, or 0 for none
     */
    public abstract int getLayoutId();

    /**
     * Called at the end of onCreate, after the layout (if any) is set and bound.
     */
    public abstract void initData(Bundle savedInstanceState);
}
