// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: an activity
// that shows a root fragment in a container, starts further fragments on top of it on the back
// stack and pops them on back press.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator fragmentAnimator;
    private final SupportActivityDelegate supportDelegate = new SupportActivityDelegate();

    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /** Shows toFragment as the root of containerId, unless a fragment of its class is already there. */
    public void loadRootFragment(int containerId, Fragment toFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(toFragment.getClass().getName()) != null) {
            return;
        }
        SupportHelper.start(fragmentManager, containerId, null, toFragment, null, false);
    }

    /** Shows toFragment over the top fragment, in the same container, on the back stack. */
    public void start(Fragment toFragment) {
        Fragment top = getTopFragment();
        if (top == null) {
            throw new IllegalStateException("No root fragment to start " + toFragment + " from");
        }
        SupportHelper.start(top.getParentFragmentManager(), top.getId(), top, toFragment,
                getFragmentAnimator(), true);
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public Fragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /** Back press: the top fragment may consume it, else one fragment is popped, else the default. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    static boolean dispatchBackPressed(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isResumed() && !fragment.isHidden()) {
                return ((SupportFragment) fragment).dispatchBackPressed();
            }
        }
        return false;
    }
}
