package com.cylalor.explore.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.workout.ModuleBase;

/**
 * One module (section) of the explore page: built from its value object ({@link #initData}), it
 * makes its view once ({@link #getView}) and follows the page's resume, pause and destroy.
 */
public abstract class ExploreModuleBase<T extends ModuleBase> {

    public Activity mActivity;
    private View rootView;

    public ExploreModuleBase(Activity activity) {
        this.mActivity = activity;
    }

    /** The module type id its value objects report too. */
    public abstract int getModuleType();

    /** Takes the module's data. */
    public abstract void initData(T vo);

    /** Builds the module's view in the container (not attached); null when there is nothing to show. */
    public abstract View onCreateView(ViewGroup container);

    /** The module's view, built on the first call. */
    public View getView(ViewGroup container) {
        if (rootView == null) {
            rootView = onCreateView(container);
        }
        return rootView;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The page is gone: the view is let go. */
    public void onDistory() {
        rootView = null;
        mActivity = null;
    }
}
