package app.speaker;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.F_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.l_2;

import app.ui.SettingsFragment;

public final class FragmentUtils {
    /**
     * Errors are printed, never thrown, so callers cannot tell whether the fragment was shown.
     */
    public static void showFragment(F_2 fragmentManager, l_2 fragment, String tag) {
        try {
            if (fragmentManager.V(-1, 0, tag) || fragment.O() || fragmentManager.I(tag) != null) {
                // remove the existing instance right away before adding it again
                try {
                    // A failure here, including the IllegalStateException thrown just below, is
                    // caught by the inner catch so the add below still runs.
                    a_2 aVar = new a_2(fragmentManager);
                    aVar.i(fragment);
                    if (aVar.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    aVar.h = false;
                    aVar.q.F(aVar, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            a_2 transaction = new a_2(fragmentManager);
            // Added into container 2131362642 under tag.
            transaction.c(2131362642, fragment, tag, 1);
            transaction.f(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public static void replaceFragment(F_2 fragmentManager, l_2 fragment) {
        try {
            fragmentManager.getClass();
            a_2 aVar = new a_2(fragmentManager);
            aVar.f = -1;
            aVar.h(fragment);
            aVar.f(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addFragment(F_2 fragmentManager, l_2 fragment) {
        try {
            fragmentManager.getClass();
            a_2 aVar = new a_2(fragmentManager);
            aVar.i(fragment);
            aVar.f(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"WrongConstant"})
    public static void switchFragment(F_2 fragmentManager, SettingsFragment fragment, SettingsFragment fragment2, int direction) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("switch_direction", direction);
            fragment2.x0(bundle);
            final String tag = fragment2.getFragmentTag();
            try {
                fragmentManager.getClass();
                a_2 aVar = new a_2(fragmentManager);
                aVar.d(2131362642, fragment2, tag);
                aVar.f(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
