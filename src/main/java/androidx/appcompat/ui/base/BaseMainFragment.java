package androidx.appcompat.ui.base;

import androidx.appcompat.widget.Toolbar;

import app.base2.BaseFragment;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Base of the pages of the main screen's tabs: a {@link BaseFragment} whose toolbar shows the
 * page's title and, where the page asks for it ({@link #initToolbarNav()}), a back arrow.
 */
public abstract class BaseMainFragment extends BaseFragment {

    /** Shows {@code title} on the page's toolbar, when the layout has one. */
    public void setToolbarTitle(CharSequence title) {
        Toolbar bar = getToolbar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    /** Gives the page's toolbar a back arrow that goes back in the host activity. */
    public void initToolbarNav() {
        Toolbar bar = getToolbar();
        if (bar == null) {
            return;
        }
        bar.setNavigationIcon(R.drawable.ic_back_24dp);
        bar.setNavigationOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }
}
