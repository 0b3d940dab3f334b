/*
 * Shows a goods item's detail tabs: a radio group picks among a details web page, a properties web
 * page and a recommendation list, each hosted in R.id.frameLayout. onCreateView binds the radio
 * group. setDetail must come after it, because it builds the three fragments from the detail's
 * URLs, installs the tab listener and selects the details tab. switchFragment keeps one fragment
 * visible by hiding the current one and either adding or showing the target.
 */
package com.solnelix.ftx.allbeanskill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;
import com.solnelix.ftx.fragments.FtxGoodsDetailsRecommendFragment;
import com.solnelix.ftx.fragments.FtxGoodsDetailsWebFragment;
import com.solnelix.ftx.models.FtxGoodsDetail;
import com.solnelix.ftx.utils.BaseFragment;

public class FtxGoodsDetailsFragment extends BaseFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    FtxGoodsDetailsRecommendFragment recommendFragment;
    FtxGoodsDetailsWebFragment detailWebFragment;
    FtxGoodsDetailsWebFragment propertyWebFragment;
    /**
     * Starts as an instance that is never added, so the first switch has something to hide and
     * differs from every target built in setDetail.
     */
    Fragment currentFragment = new FtxGoodsDetailsWebFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftx_fragment_goodsdetails_details, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setDetail(FtxGoodsDetail detail){
        // Each web fragment receives its page address under the key "url" in its arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putString("url",detail.getDetail_url());
        detailWebFragment  = new FtxGoodsDetailsWebFragment();
        detailWebFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putString("url",detail.getProperty_url());
        propertyWebFragment = new FtxGoodsDetailsWebFragment();
        propertyWebFragment.setArguments(bundle1);

        recommendFragment = new FtxGoodsDetailsRecommendFragment();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_details://商品详情
                                switchFragment(detailWebFragment);
                        break;
                    case R.id.rb_attr://商品参数
                                switchFragment(propertyWebFragment);
                        break;
                    case R.id.rb_recommend: //推荐
                                switchFragment(recommendFragment);
                        break;
                }
            }
        });
        // Checking the tab fires the listener above, which adds the details page, so the details
        // tab is shown as soon as data arrives.
        radioGroup.check(R.id.rb_details);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings nulls radioGroup, so setDetail must not run after this point.
        unbinder.unbind();
    }

    /**
     * 切换Fragment
     *
     * @param targetFragment
     */
    public void switchFragment(Fragment targetFragment) {
        // Example: details is current and the user picks properties, which is not yet added, so
        // one transaction hides details and adds properties. Picking details again finds it
        // already added and only shows it, so its page is kept. commitAllowingStateLoss lets this
        // run after the activity has saved its state, at the cost of the change being lost on
        // restore.
        if (currentFragment == null || currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                // The transaction goes through the activity's fragment manager, so
                // R.id.frameLayout is resolved in the activity's view hierarchy.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment).add(R.id.frameLayout, targetFragment).commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
            currentFragment = targetFragment;
        }
    }
}
