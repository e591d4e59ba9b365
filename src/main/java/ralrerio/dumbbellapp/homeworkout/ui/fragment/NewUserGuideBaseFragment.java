/*
 * Base for guide screens that connect to or disconnect from a fitness service through a lazily
 * built FitManager, showing a loading dialog while they wait. A subclass calls startFitTest, which
 * shows the dialog and asks the manager to connect or disconnect. The manager's connect-state
 * LiveData, observed from initView, then hides the dialog, broadcasts the outcome as the
 * guide_fit_result event and starts a sync on success. Activity results are forwarded to the same
 * manager, and startFitTest and hideProgressDialog share the progressDialog field.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import app.base2.BaseFragment;
import androidx.appcompat.ui.base.event.EventManager;
import androidx.lifecycle.Observer;

import kotlin.LazyKt;

import ralrerio.dumbbellapp.homeworkout.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import app.fit.FitManager;
import app.fit.GoogleFitHelper;

public abstract class NewUserGuideBaseFragment extends BaseFragment {
    public static final int DEFAULT_INDEX;
    public HashMap _$_findViewCache;
    public ProgressDialog progressDialog;
    public final Lazy<FitManager> presenterLazy;
    public boolean hasLoaded;

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing rather than nulling keeps the map for reuse after the view is recreated.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(final int i) {
        if (this._$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A miss searches the root view and stores the result, so a later call for the same id
        // skips the tree search; with no root view it returns null and caches nothing.
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            final View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public NewUserGuideBaseFragment() {
        // The manager is built on the first getPresenter call rather than here, so getMActivity is
        // read only once the fragment is in use.
        this.presenterLazy = LazyKt.lazy(new Function0<FitManager>() {
            @Override
            public final FitManager invoke() {
                return new FitManager(getMActivity());
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // With this fragment as lifecycle owner, delivery stops once it is destroyed; every state
        // hides the dialog, but only 0 and 2 raise an event, and other values only hide it.
        FitManager.getConnectState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(final Integer n) {
                final int intValue = n;
                if (isAdded()) {
                    hideProgressDialog();
                    // 0 means connected, 2 means failed
                    if (intValue == 0) {
                        EventManager.Companion.getInstance().notify("guide_fit_result", Boolean.TRUE);
                        try {
                            GoogleFitHelper.startSync(getMActivity());
                        }
                        catch (Exception obj) {
                            obj.printStackTrace();
                        }
                    }
                    else if (intValue == 2) {
                        EventManager.Companion.getInstance().notify("guide_fit_result", Boolean.FALSE);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Only the request and result codes are passed on; the Intent is not.
        getPresenter().onActivityResult(n, n2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public final FitManager getPresenter() {
        return this.presenterLazy.getValue();
    }

    public final void hideProgressDialog() {
        try {
            if (this.isAdded()) {
                final ProgressDialog progressDialog = this.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    final ProgressDialog progressDialog2 = this.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    // Nulled only after a dismissal, so a dialog that is not showing stays
                    // referenced until startFitTest replaces it.
                    this.progressDialog = null;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void startFitTest(final boolean b) {
        // Hiding first keeps at most one dialog, because the assignment below would otherwise drop
        // the only reference to a dialog still on screen.
        hideProgressDialog();
        this.progressDialog = ProgressDialog.show(getMActivity(), (CharSequence)null, (CharSequence)getString(R.string.loading));
        final ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.setCancelable(true);
        }
        try {
            // false connects, passing this fragment to the manager, and true disconnects; any
            // thrown Exception or Error is printed and dropped, and the dialog stays up until a
            // state change arrives or the user cancels it.
            if (!b) {
                this.getPresenter().connect(this);
            }
            else {
                getPresenter().disconnect();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        catch (Error error) {
            error.printStackTrace();
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
