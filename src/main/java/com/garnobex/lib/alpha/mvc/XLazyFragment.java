package com.garnobex.lib.alpha.mvc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment that loads its data lazily: initData runs once the view exists and the fragment
 * is visible to the user, which for a page of a ViewPager is the first time it is shown. When
 * getLayoutId() is above 0 the view is inflated from it and its ButterKnife fields are bound;
 * otherwise the subclass supplies the view from its own onCreateView. A destroyed view is loaded
 * again when a new one is shown.
 */
public abstract class XLazyFragment extends Fragment {

    /** The host activity, set on attach. */
    protected Activity context;
    /** The view inflated from getLayoutId(), or null when the subclass makes its own. */
    protected View rootView;

    private Unbinder unbinder;
    private Bundle savedState;
    private boolean viewCreated = false;
    private boolean dataLoaded = false;
    private boolean eventBusRegistered = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        savedState = savedInstanceState;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (viewCreated && !dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            initData(savedState);
            // Registered after initData, so events only reach a fragment whose views are set up.
            if (useEventBus() && !eventBusRegistered) {
                EventBus.getDefault().register(this);
                eventBusRegistered = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        viewCreated = false;
        dataLoaded = false;
    }

    /**
     * @return the layout resource to inflate, or 0 when the subclass makes its own view
     */
    public abstract int getLayoutId();

    /**
     * Called once per view, the first time the fragment is visible after its view was created.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * @return true to have the fragment registered with the default EventBus while its data is
     * loaded; it must then have a @Subscribe method
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * Refresh hook for a fragment that is shown again after its lazy load. The base class does
     * not call it; subclasses that track their own visibility call it when they come back into
     * view.
     */
    protected void onResumeLazy() {
    }
}
