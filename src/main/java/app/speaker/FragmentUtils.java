/*
 * Static helpers that run fragment transactions against one container id. Each transaction allows
 * state loss and prints any exception instead of throwing it. showFragment re-adds a fragment
 * under a tag, replaceFragment hides it and addFragment removes it. switchFragment replaces the
 * container's content with a settings fragment that carries a direction argument.
 */
package app.speaker;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.exercise.ui.SettingsFragment;

public final class FragmentUtils {
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        try {
            // The back-stack pop runs on every call and pops down to the tag's entry if there is
            // one. Only when the pop returns false are the other two checks evaluated: whether the
            // fragment is already added, or whether another fragment is already under the tag.
            if (fragmentManager.popBackStackImmediate(tag, 0) || fragment.isAdded() || fragmentManager.findFragmentByTag(tag) != null) {
                // remove the existing instance right away before adding it again
                try {
                    FragmentTransaction aVar = fragmentManager.beginTransaction();
                    aVar.remove(fragment);
                    // commitNow finishes the removal synchronously, so the add below does not find
                    // the fragment still attached.
                    aVar.commitNowAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131362642, fragment, tag);
            // This commit is asynchronous. The fragment is attached when the manager next executes
            // pending transactions.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The same as {@link #showFragment}. */
    public static void show(FragmentManager fragmentManager, Fragment fragment, String tag) {
        showFragment(fragmentManager, fragment, tag);
    }

    @SuppressLint("WrongConstant")
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment) {
        try {
            fragmentManager.getClass();
            FragmentTransaction aVar = fragmentManager.beginTransaction();
            aVar.setTransition(-1);
            aVar.hide(fragment);
            aVar.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the fragment in an asynchronous commit.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment) {
        try {
            fragmentManager.getClass();
            FragmentTransaction aVar = fragmentManager.beginTransaction();
            aVar.remove(fragment);
            aVar.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"WrongConstant"})
    public static void switchFragment(FragmentManager fragmentManager, SettingsFragment fragment, SettingsFragment fragment2, int direction) {
        try {
            Bundle bundle = new Bundle();
            // Stores direction under switch_direction in fragment2's arguments before it is added.
            // Arguments set before attaching are what the fragment can read later.
            bundle.putInt("switch_direction", direction);
            fragment2.setArguments(bundle);
            final String tag = fragment2.getFragmentTag();
            try {
                fragmentManager.getClass();
                FragmentTransaction aVar = fragmentManager.beginTransaction();
                // replace removes whatever sits in the container and adds fragment2 under the tag
                // it reports itself.
                aVar.replace(2131362642, fragment2, tag);
                aVar.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
