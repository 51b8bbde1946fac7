/*
 * Base for the app's fragments: it fixes the order of the setup hooks and routes toasts through
 * the host activity. A subclass calls init either from onCreateView or from lazyInit. lazyInit
 * runs in onViewCreated, once the view exists.
 */
package com.evsalix.xzy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.activity.common.SPBaseActivity;

/**
 * Base of the app's fragments: the init hook order, and toasts through the host screen.
 */
public abstract class SPBaseFragment extends Fragment {

    /**
     * The root view that subclasses inflate and store here.
     */
    protected View view;

    public ImmersionBar immersionBar;

    /** Runs initSubView first, then initEvent and initData. */
    public void init(View view) {
        // initSubView finds the views that initEvent and initData use, so it must run first.
        // initData may start requests whose replies touch those views.
        initSubView(view);
        initEvent();
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyInit(view, savedInstanceState);
    }

    public abstract void initSubView(View view);

    public abstract void initEvent();

    public abstract void initData();

    public abstract void lazyInit(View view, Bundle savedInstanceState);

    public void initImmersionBar(View view) {
    }

    public void showLoadingSmallToast() {
        // A host that is not an SPBaseActivity gets no loading toast, and the matching hide call
        // does nothing either.
        if (getActivity() instanceof SPBaseActivity) {
            ((SPBaseActivity) getActivity()).showLoadingSmallToast();
        }
    }

    public void hideLoadingSmallToast() {
        if (getActivity() instanceof SPBaseActivity) {
            ((SPBaseActivity) getActivity()).hideLoadingSmallToast();
        }
    }

    public void showFailedToast(String msg) {
        // Skipped once the fragment is detached, so a reply that arrives late shows nothing.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
