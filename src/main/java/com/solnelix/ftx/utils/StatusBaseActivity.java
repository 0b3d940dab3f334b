/*
 * Abstract activity that lets subclasses switch a layout's XStateController between loading,
 * content, empty and error views. initData looks up the controller by id after the parent's
 * initData has run. Each show method does nothing while the controller is null.
 */
package com.solnelix.ftx.utils;

import android.os.Bundle;

import cn.droidlover.xstatecontroller.XStateController;

import com.solnelix.ftx.R;

/**
 * 需要进行页面状态切换抽象类
 */

public abstract class StatusBaseActivity extends BaseActivity {

    protected XStateController stateController;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        try {
            // A missing view yields null, and a view of another type throws a ClassCastException
            // that is caught here. In either case the show methods become no-ops.
            stateController = (XStateController) findViewById(R.id.base_state_controller);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void showLoading() {
        if (stateController != null) {
            stateController.showLoading();
        }
    }

    public void showContent() {
        if (stateController != null) {
            stateController.showContent();
        }
    }
    public void showEmpty() {
        if (stateController != null) {
            stateController.showEmpty();
        }
    }
    /**
     * msg is not passed on; only the controller's generic error view is shown.
     */
    public void showError(String msg) {
        if (stateController != null) {
            stateController.showError();
        }
    }
}
