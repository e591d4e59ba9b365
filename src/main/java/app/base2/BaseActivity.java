package app.base2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.ui.base.event.EventManager;
import androidx.appcompat.ui.base.event.EventObserver;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.ArrayList;
import java.util.Collections;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Base screen: sets the layout from {@link #getLayoutId()}, finds the toolbar, then runs the init
 * hooks in order: toolbar set-up, data, views, listeners. Screens that name events
 * ({@link #listEvents()}) are registered with {@link EventManager} while they exist and get them in
 * {@link #onEvent}.
 */
public abstract class BaseActivity extends AppCompatActivity implements EventObserver {

    protected Toolbar toolbar;
    protected View rightTextView;
    private boolean eventsRegistered;

    /** The content layout; 0 when the screen sets its content view itself. */
    public int getLayoutId() {
        return getLayout();
    }

    /** The content layout under its other name; 0 when the screen sets its content view itself. */
    public int getLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        toolbar = findViewById(R.id.toolbar);

        onPreInit();
        applyEdgeToEdge();
        setupToolbar();
        setToolbar();
        initToolbar();
        initToolbarMenu();
        bindViews();
        loadData();
        initData(savedInstanceState);
        initData();
        onInitView();
        onLoadData(savedInstanceState);
        onInitData();
        initView();
        initViews();
        setupViews();
        readIntentAndSetup();
        setupUi();
        setupSettingsList();
        applyTheme();
        applyActionBarTheme();
        onInitListeners();

        if (listEvents().length > 0) {
            EventManager.getInstance().register(this);
            eventsRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (eventsRegistered) {
            EventManager.getInstance().unregister(this);
            eventsRegistered = false;
        }
        super.onDestroy();
    }

    // ---- init hooks, in the order onCreate runs them ----

    /** First hook after the layout is set: toolbar title, status bar. */
    public void onPreInit() {}

    /** Gives the toolbar a back arrow that closes the screen. */
    public void setupToolbar() {
        setupBackNavigation();
    }

    /** Gives the toolbar a back arrow that closes the screen. */
    public void initToolbar() {
        setupBackNavigation();
    }

    /** Gives the toolbar a back arrow that closes the screen. */
    public void setToolbar() {
        setupBackNavigation();
    }

    public void applyEdgeToEdge() {}

    public void initToolbarMenu() {}

    public void bindViews() {}

    public void loadData() {}

    public void initData(Bundle savedInstanceState) {}

    public void initData() {}

    public void onInitView() {}

    public void onLoadData(Bundle savedInstanceState) {}

    public void onInitData() {}

    public void initView() {}

    public void initViews() {}

    public void setupViews() {}

    public void readIntentAndSetup() {}

    public void setupUi() {}

    public void setupSettingsList() {}

    public void applyTheme() {}

    public void applyActionBarTheme() {}

    public void onInitListeners() {}

    // ---- events ----

    public String[] getEventKeys() {
        return new String[0];
    }

    public String[] observedEvents() {
        return new String[0];
    }

    public String[] getRequiredPermissions() {
        return new String[0];
    }

    public String[] getActionString() {
        return new String[0];
    }

    public String[] getTags() {
        return new String[0];
    }

    /** The events this screen observes: all the names its event hooks give. */
    @Override
    public String[] listEvents() {
        ArrayList<String> events = new ArrayList<>();
        Collections.addAll(events, getEventKeys());
        Collections.addAll(events, observedEvents());
        Collections.addAll(events, getRequiredPermissions());
        Collections.addAll(events, getActionString());
        Collections.addAll(events, getTags());
        return events.toArray(new String[0]);
    }

    @Override
    public void onEvent(String event, Object... args) {
        handleEvent(event, args);
        Handler_processImageLabelMessage(event, args);
    }

    public void handleEvent(String event, Object... args) {}

    public void Handler_processImageLabelMessage(String event, Object... args) {}

    // ---- view lookup cache of the Kotlin synthetic view accessors (subclasses keep their own) ----

    public void _$_clearFindViewByIdCache() {}

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    // ---- toolbar and window helpers ----

    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }
        return toolbar;
    }

    /** The stub that a screen fills with its toolbar layout. */
    public ViewStub getViewStub() {
        return findViewById(R.id.toolbar_stub);
    }

    public void setToolbarTitle(int titleRes) {
        Toolbar bar = getToolbar();
        if (bar != null) {
            bar.setTitle(titleRes);
        }
    }

    public void setToolbarTitle(CharSequence title) {
        Toolbar bar = getToolbar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    /** Keeps the toolbar's right-hand text button; a click on it goes to onToolbarRightTextClick. */
    public void setToolbarRightTextView(View view) {
        rightTextView = view;
        if (view != null) {
            view.setOnClickListener(this::onToolbarRightTextClick);
        }
    }

    public void onToolbarRightTextClick(View view) {}

    /** Dark status bar icons on a light background. */
    public void setLightStatusBar() {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
    }

    /** Transparent status bar over the content. */
    public void setCommonTranslucentBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Shows [iconRes] as the toolbar's navigation icon; a click on it goes back. */
    public void setBackArrow(int iconRes) {
        Toolbar bar = getToolbar();
        if (bar != null) {
            bar.setNavigationIcon(iconRes);
            bar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    private void setupBackNavigation() {
        Toolbar bar = getToolbar();
        if (bar != null) {
            bar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
}
