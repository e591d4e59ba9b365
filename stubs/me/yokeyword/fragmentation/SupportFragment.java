// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: a fragment
// that knows its activity (_mActivity), starts and pops fragments in its own container, and
// reports when it becomes visible or invisible to the user; its delegate queues transactions.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    public FragmentActivity _mActivity;
    private final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    private boolean supportVisible;
    private boolean lazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden && isParentVisible());
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent == null || (parent.isVisible() && !parent.isHidden());
    }

    void dispatchSupportVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(null);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isResumed() && !child.isHidden()) {
                    ((SupportFragment) child).dispatchSupportVisible(visible);
                }
            }
        }
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Result of a fragment this one started for a result; the default handles nothing. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** True when this fragment consumed the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean dispatchBackPressed() {
        if (isAdded() && SupportActivity.dispatchBackPressed(getChildFragmentManager())) {
            return true;
        }
        return onBackPressedSupport();
    }

    private FragmentAnimator activityAnimator() {
        if (_mActivity instanceof SupportActivity) {
            return ((SupportActivity) _mActivity).getFragmentAnimator();
        }
        return null;
    }

    /** Shows toFragment in place of this one (same container), on the back stack. */
    public void start(Fragment toFragment) {
        SupportHelper.start(getParentFragmentManager(), getId(), this, toFragment, activityAnimator(), true);
    }

    /** Shows toFragment as the root of a container inside this fragment's view. */
    public void loadRootFragment(int containerId, Fragment toFragment) {
        if (getChildFragmentManager().findFragmentByTag(toFragment.getClass().getName()) != null) {
            return;
        }
        SupportHelper.start(getChildFragmentManager(), containerId, null, toFragment, null, false);
    }

    /**
     * Adds every fragment of toFragments to the container containerId inside this fragment's view
     * and shows only the one at showPosition (the others are added hidden). Fragments already
     * added under their class name are left as they are.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        androidx.fragment.app.FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            String tag = fragment.getClass().getName();
            if (manager.findFragmentByTag(tag) != null) {
                continue;
            }
            transaction.add(containerId, fragment, tag);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides hideFragment (both children of this fragment). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getParentFragmentManager(), fragmentClass);
    }

    public <T extends Fragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public Fragment getTopFragment() {
        return SupportHelper.getTopFragment(getParentFragmentManager());
    }
}
