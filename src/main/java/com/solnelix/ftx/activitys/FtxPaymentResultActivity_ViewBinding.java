/*
 * Wires FtxPaymentResultActivity's view fields and click handling to its inflated layout. The
 * constructor looks up each required view by id and assigns it to the matching field of the
 * target. It routes clicks on the back arrow and both buttons to target.onClick through
 * DebouncingOnClickListener. It keeps the target and the three clickable views so that unbind can
 * clear the fields, detach the listeners and then hand off to BaseActivity_ViewBinding.unbind.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.widgets.MyListView;

public class FtxPaymentResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FtxPaymentResultActivity target;

    private View titlebarBackView;
    private View quxiaoView;
    private View fukuanView;

    @UiThread
    public FtxPaymentResultActivity_ViewBinding(FtxPaymentResultActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FtxPaymentResultActivity_ViewBinding(final FtxPaymentResultActivity target, View source) {
        // The base binding runs first, before any of this class's lookups.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and its message
        // names the field and method. castView throws when the view is not of the given class.
        view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
        target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
        // Held only so that unbind can remove the listener.
        titlebarBackView = view;
        // DebouncingOnClickListener ignores further clicks until its reset has been posted through
        // the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        target.payResultImg = Utils.findRequiredViewAsType(source, R.id.pay_result_img, "field 'payResultImg'", ImageView.class);
        target.payResultJieguo = Utils.findRequiredViewAsType(source, R.id.pay_result_jieguo, "field 'payResultJieguo'", TextView.class);
        target.payResultBianhao = Utils.findRequiredViewAsType(source, R.id.pay_result_bianhao, "field 'payResultBianhao'", TextView.class);
        target.shouhuorenOrder = Utils.findRequiredViewAsType(source, R.id.shouhuoren_order, "field 'shouhuorenOrder'", TextView.class);
        target.dianhuaOrder = Utils.findRequiredViewAsType(source, R.id.dianhua_order, "field 'dianhuaOrder'", TextView.class);
        target.shouhuodizhiOrder = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi_order, "field 'shouhuodizhiOrder'", TextView.class);
        target.dizhiImg = Utils.findRequiredViewAsType(source, R.id.dizhi_img, "field 'dizhiImg'", ImageView.class);
        target.shangpingList = Utils.findRequiredViewAsType(source, R.id.shangping_list, "field 'shangpingList'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.quxiao_btn, "field 'quxiaoBtn' and method 'onClick'");
        target.quxiaoBtn = Utils.castView(view, R.id.quxiao_btn, "field 'quxiaoBtn'", Button.class);
        quxiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.fukuan_btn, "field 'fukuanBtn' and method 'onClick'");
        target.fukuanBtn = Utils.castView(view, R.id.fukuan_btn, "field 'fukuanBtn'", Button.class);
        fukuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FtxPaymentResultActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titlebarIvBack = null;
        target.titlebarTvTitle = null;
        target.payResultImg = null;
        target.payResultJieguo = null;
        target.payResultBianhao = null;
        target.shouhuorenOrder = null;
        target.dianhuaOrder = null;
        target.shouhuodizhiOrder = null;
        target.dizhiImg = null;
        target.shangpingList = null;
        target.quxiaoBtn = null;
        target.fukuanBtn = null;

        // The anonymous listeners capture the activity, so detaching them stops the views from
        // keeping the finished activity alive.
        titlebarBackView.setOnClickListener(null);
        titlebarBackView = null;

        quxiaoView.setOnClickListener(null);
        quxiaoView = null;

        fukuanView.setOnClickListener(null);
        fukuanView = null;

        // The base class clears its own bindings last, after this subclass's fields.
        super.unbind();
    }
}
