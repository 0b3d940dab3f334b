/*
 * Hosts three tabbed child pages for a goods detail: two web pages loaded from the detail's URLs,
 * and a recommendation grid queried by category and shop. bindDetail builds the three fragments
 * and a RadioGroup listener, then checks rb_details to show the first page. switchFragment adds a
 * page to frameLayout on its first visit and afterwards only hides and shows it, tracking the
 * visible page in currentFragment. bindDetail must run after onCreateView, because it uses the
 * bound radioGroup and topView.
 */
package com.solnelix.ftx.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxGoodsDetail;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.immerseBarUtils;

import java.util.HashMap;

public class FtxGoodsDetailsFragment extends BaseFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Starts as an unattached placeholder, so the first switchFragment call has something to hide
     * and can never match a real page.
     */
    Fragment currentFragment = new FtxGoodsDetailsWebFragment();
    FtxGoodsDetailsWebFragment detailsFragment;
    FtxGoodsDetailsWebFragment attrFragment;
    FtxGoodsDetailsRecommendFragment recommendFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftx_fragment_goodsdetails_details, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Repeated calls are allowed: each call replaces all three pages with new ones built from the
     * given detail.
     */
    public void bindDetail(final FtxGoodsDetail detail) {
        // On a repeat bind, the previous pages are removed from the activity's fragment manager.
        // currentFragment is then reset to a fresh placeholder, so the removed details page is no
        // longer the one that switchFragment hides.
        if (detailsFragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(detailsFragment)
                    .remove(attrFragment)
                    .remove(recommendFragment)
                    .commitAllowingStateLoss();
            currentFragment = new FtxGoodsDetailsWebFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", detail.getDetail_url());
        detailsFragment = new FtxGoodsDetailsWebFragment();
        detailsFragment.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("url", detail.getProperty_url());
        attrFragment = new FtxGoodsDetailsWebFragment();
        attrFragment.setArguments(bundle2);

        // The recommendation query carries only the category and shop ids, so the grid lists goods
        // that share this item's category and shop.
        HashMap goodQueryMap = new HashMap<>();
        goodQueryMap.put("category_id", detail.getCategory_id());
        goodQueryMap.put("shop_id", detail.getShop_id());
        recommendFragment = FtxGoodsDetailsRecommendFragment.newInstance(goodQueryMap);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_details:
                        switchFragment(detailsFragment);
                        break;
                    case R.id.rb_attr:
                        switchFragment(attrFragment);
                        break;
                    case R.id.rb_recommend:
                        switchFragment(recommendFragment);
                        break;
                }
            }
        });

        // Clearing first makes the later check fire the listener even if rb_details was already
        // checked by an earlier bind. The clear itself reports id -1, which matches no case.
        radioGroup.clearCheck();
        radioGroup.check(R.id.rb_details);
        // The top spacer view is handed to immerseBarUtils together with the activity after the
        // tabs are set up.
        immerseBarUtils.setStatusBarView(getActivity(), topView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void switchFragment(Fragment targetFragment) {

        // Returns early when the requested page is already visible. This also keeps a page from
        // being added a second time.
        if (currentFragment != null && currentFragment == targetFragment) {
            return;
        }
        // A page is added to frameLayout only on its first visit. Later visits just show it, so
        // each page keeps its loaded state.
        if (!targetFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .hide(currentFragment)
                    .add(R.id.frameLayout, targetFragment)
                    .commitAllowingStateLoss();

        } else {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .hide(currentFragment)
                    .show(targetFragment)
                    .commitAllowingStateLoss();
        }
        currentFragment = targetFragment;
    }

    /**
     * Once bindDetail has installed the listener, the check already switches pages, so the
     * following call returns early because currentFragment is already recommendFragment.
     */
    public void showRecommend() {
        radioGroup.check(R.id.rb_recommend);
        switchFragment(recommendFragment);
    }
}
