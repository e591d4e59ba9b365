package app.base2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.ui.base.event.EventManager;
import androidx.appcompat.ui.base.event.EventObserver;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;

import me.yokeyword.fragmentation.SupportFragment;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Base screen fragment: inflates {@link #getLayoutId()} in onCreateView, keeps the host activity
 * and the root view, finds the toolbar, then runs the init hooks. Fragments that name events
 * ({@link #listEvents()}) are registered with {@link EventManager} while their view exists and get
 * them in {@link #onEvent}.
 */
public abstract class BaseFragment extends SupportFragment
        implements EventObserver, Toolbar.OnMenuItemClickListener {

    /** The host activity, set when the fragment is attached. */
    public AppCompatActivity mActivity;
    /** The host activity, set when the fragment is attached. */
    public AppCompatActivity hostActivity;
    /** The inflated layout. */
    private View rootView;
    public Toolbar toolbar;
    private boolean eventsRegistered;

    /** The layout to inflate; 0 when the fragment creates its view itself. */
    public int getLayoutId() {
        return getLayout();
    }

    /** The layout under its other name; 0 when the fragment creates its view itself. */
    public int getLayout() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) requireActivity();
        hostActivity = mActivity;
    }

    /** Whether the fragment is attached to a live activity, so its views and activity may be used. */
    public boolean isReady() {
        return isAdded() && !isDetached() && !isRemoving() && getActivity() != null
                && !getActivity().isFinishing();
    }

    /** Whether the fragment is added to an activity (callers check it before touching views). */
    public boolean isAttached() {
        return isAdded() && getActivity() != null;
    }

    /** The tag the fragment is added under when pages are switched: its class's simple name. */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    public AppCompatActivity hostActivity() {
        return hostActivity;
    }

    /** The host activity (the getter the page fragments use). */
    public AppCompatActivity getMActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        toolbar = view.findViewById(R.id.toolbar);
        onViewCreated(savedInstanceState);
        onViewCreated(view);
        if (listEvents().length > 0) {
            EventManager.getInstance().register(this);
            eventsRegistered = true;
        }
    }

    /** Runs the init hooks once the view exists. */
    public void onViewCreated(Bundle savedInstanceState) {
        setupToolbar();
        setToolbar();
        initData(savedInstanceState);
        initData();
        initView();
        onInitView();
        onInitData();
        onSetupExtraViews();
        onInitEvents();
        onSetupExtraListeners();
    }

    /** Runs after the init hooks, with the created view. */
    public void onViewCreated(View view) {}

    @Override
    public void onDestroyView() {
        if (eventsRegistered) {
            EventManager.getInstance().unregister(this);
            eventsRegistered = false;
        }
        super.onDestroyView();
    }

    // ---- init hooks, in the order onViewCreated runs them ----

    public void setupToolbar() {}

    /** Sets the toolbar up (the hook the main-tab pages override). */
    public void setToolbar() {}

    public void initData(Bundle savedInstanceState) {}

    public void initData() {}

    public void initView() {}

    public void onInitView() {}

    public void onInitData() {}

    public void onSetupExtraViews() {}

    public void onInitEvents() {}

    public void onSetupExtraListeners() {}

    /** Called each time the fragment becomes visible to the user. */
    public void onVisible() {}

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
    }

    /** Back press forwarded by the host; the default handles nothing. */
    public void onBackPressed() {}

    public View getRootView() {
        return rootView;
    }

    /** True once the fragment is added and its view is created. */
    public boolean isViewReady() {
        return isAdded() && rootView != null;
    }

    /** True while the fragment is added to an activity that is not finishing. */
    public boolean isActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /** Closes the host activity. */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // ---- view lookup cache of the Kotlin synthetic view accessors (subclasses keep their own) ----

    public void _$_clearFindViewByIdCache() {}

    public View _$_findCachedViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public Toolbar getToolbar() {
        if (toolbar == null && rootView != null) {
            toolbar = rootView.findViewById(R.id.toolbar);
        }
        return toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    // ---- events ----

    public String[] getEventKeys() {
        return new String[0];
    }

    public String[] getEventNames() {
        return new String[0];
    }

    public String[] getOptions() {
        return new String[0];
    }

    public String[] getRequiredPermissions() {
        return new String[0];
    }

    /** The events a guide page follows (the name those pages use). */
    public String[] getTrackedEvents() {
        return new String[0];
    }

    /** The events this fragment observes: all the names its event hooks give. */
    @Override
    public String[] listEvents() {
        ArrayList<String> events = new ArrayList<>();
        Collections.addAll(events, getEventKeys());
        Collections.addAll(events, getEventNames());
        Collections.addAll(events, getOptions());
        Collections.addAll(events, getRequiredPermissions());
        Collections.addAll(events, getTrackedEvents());
        return events.toArray(new String[0]);
    }

    @Override
    public void onEvent(String event, Object... args) {
        onMessageEvent(event, args);
    }

    public void onMessageEvent(String event, Object... args) {}
}
