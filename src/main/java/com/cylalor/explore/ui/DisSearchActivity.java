/*
 * Runs a search screen that builds a SearchConfig by reflection from a class passed in the intent,
 * styles the SearchView, and starts a background SearchRunnable with the intent's workout maps and
 * a SearchCallback. Two RecyclerViews share the space below the search box; setResultVisible shows
 * one and hides the other, and SearchQueryListener switches between them as the query becomes
 * empty or non-empty. Leaving goes through exitSearch from the cancel button, the back key, or a
 * missing config, and it logs a quit event when text was typed. The controller's Handler is made
 * in the constructor, so it binds to the creating thread's looper.
 */
package com.cylalor.explore.ui;

import util.ExploreTracker;
import util.RtlHelper;
import util.SearchController;
import util.SearchRunnable;

import app.locale.LanguageUtils;
import app.hashing.HashCombiner;

import explore.SearchQuitListener;

import config.SearchConfig;

import data.WorkData;

import app.base2.BaseActivity;

import ralrerio.dumbbellapp.homeworkout.R;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

public class DisSearchActivity extends BaseActivity implements View.OnClickListener {
    public SearchView searchView;
    public TextView cancelButton, emptyView;
    public RecyclerView resultList;
    public RecyclerView suggestList;

    public ResultAdapter2 resultAdapter;
    public SuggestAdapter suggestAdapter;

    /**
     * Stays null unless onCreate manages to build it from the intent; everything after that check
     * in onCreate depends on it.
     */
    public SearchConfig searchConfig = null;
    public final SearchController searchController = new SearchController();
    /**
     * Overwritten by SearchQueryListener on each text change and read by exitSearch for the quit
     * event.
     */
    public String searchText = "";

    public DisSearchActivity() {
        searchController.handler = new Handler();
    }

    /**
     * Both branches log the same event only for non-empty text and then finish; TextUtils.isEmpty
     * treats null as empty, so a missing intent text logs nothing.
     */
    public final void exitSearch() {
        if (searchConfig == null) {
            if (!TextUtils.isEmpty(searchText)) {
                ExploreTracker.trackEvent("explore_search_page_search_quit", searchText);
            }
            finish();
            return;
        }
        if (!TextUtils.isEmpty(searchText)) {
            ExploreTracker.trackEvent("explore_search_page_search_quit", searchText);
        }
        searchConfig.getClass();
        finish();
    }

    /**
     * The two lists swap rather than stack, and INVISIBLE keeps the hidden list's layout space
     * reserved.
     */
    public final void setResultVisible(boolean visible) {
        if (visible) {
            this.resultList.setVisibility(View.VISIBLE);
            this.suggestList.setVisibility(View.INVISIBLE);
        } else {
            this.resultList.setVisibility(View.INVISIBLE);
            this.suggestList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void attachBaseContext(Context context) {
        try {
            // Always ends up attaching the unmodified base context
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            super.attachBaseContext(context);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            exitSearch();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dis_search);

        // Without an intent there is nothing to search, so the screen closes at once.
        if (getIntent() == null) {
            exitSearch();
            return;
        }

        // Raw Maps of workout data for the search thread; a missing extra gives null.
        var currentData = (Map) this.getIntent().getSerializableExtra("intent_workoutdata");
        var currentListData = (Map) this.getIntent().getSerializableExtra("intent_workoutlistdata");
        this.searchText = this.getIntent().getStringExtra("intent_searchtext");

        if (this.searchConfig == null) {
            // The intent carries a Class that needs a public constructor taking this activity, and
            // the new instance is kept only if it is a SearchConfig.
            var configClass = (Class) this.getIntent().getSerializableExtra("intent_config");
            if (configClass != null) {
                try {
                    var instance = configClass.getConstructor(DisSearchActivity.class).newInstance(this);
                    if (instance instanceof SearchConfig) {
                        this.searchConfig = (SearchConfig) instance;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (this.searchConfig == null) {
            this.exitSearch();
            return;
        }

        ExploreTracker.trackEvent("explore_search_show", "");
        this.searchView = findViewById(R.id.search_view);
        this.cancelButton = findViewById(R.id.cancel_button);
        this.resultList = findViewById(R.id.search_result_list);
        this.suggestList = findViewById(R.id.search_suggest_list);
        this.emptyView = findViewById(R.id.search_empty_view);

        try {
            var window = getWindow();
            // Integer.MIN_VALUE is the flag for drawing system bar backgrounds, which
            // setStatusBarColor needs to take effect; 256 is SYSTEM_UI_FLAG_LAYOUT_STABLE.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.search_bg_color2));
            window.getDecorView().setSystemUiVisibility(256);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EditText searchInput = null;
        try {
            // search_src_text is the EditText inside the AppCompat SearchView; any exception in
            // this block skips the rest of the styling, and searchInput may then be null or only
            // partly styled.
            searchInput = searchView.findViewById(R.id.search_src_text);
            searchInput.setTextColor(getResources().getColor(R.color.search_text_color1));
            searchInput.setHintTextColor(getResources().getColor(R.color.search_text_color2));
            try {
                // Sets the private cursor drawable field by reflection; if the field is missing,
                // the default cursor stays and styling continues.
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(searchInput, R.drawable.explore_search_input_cursor);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RtlHelper.getInstance().getClass();
            LanguageUtils languageUtils = LanguageUtils.INSTANCE;
            // French gets the 18sp size and every other locale 20sp; unit 0 is pixels, matching
            // the pixel value getDimension returns.
            if (TextUtils.equals(LanguageUtils.resolveLocaleCode(this), "fr")) {
                searchInput.setTextSize(0, getResources().getDimension(R.dimen.sp_18));
            } else {
                searchInput.setTextSize(0, getResources().getDimension(R.dimen.sp_20));
            }

            // Style 0 is normal; SearchQueryListener switches to bold while text is present and
            // back to normal when it is cleared.
            searchInput.setTypeface(Typeface.defaultFromStyle(0));

            RtlHelper.getInstance().getClass();
            // In right-to-left layouts the input is mirrored horizontally with a scaleX of -1.
            if (RtlHelper.isRtl(this)) {
                searchInput.setScaleX(-1.0F);
            }

            // The close button is given the search icon image, and its click handling is replaced
            // further down.
            var child = searchView.findViewById(R.id.search_close_btn);
            ((ImageView) child).setImageResource(R.drawable.explore_search_icon);
            child = searchView.findViewById(R.id.search_mag_icon);
            // The cast assumes the magnifier sits in a LinearLayout; a ClassCastException would
            // end the styling block here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ImageView) child).getLayoutParams();
            layoutParams.leftMargin = 0;
            ((ImageView) child).setLayoutParams(layoutParams);
            // The search plate and submit area lose their default backgrounds.
            child = searchView.findViewById(R.id.search_plate);
            ((View) child).setBackground(null);
            child = searchView.findViewById(R.id.submit_area);
            ((View) child).setBackground(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps the input expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(this.getString(R.string.search_view_hint));
        var textColor = this.getResources().getColor(R.color.search_text_color3);

        // The listener writes searchText, switches the lists and refills suggestAdapter, so the
        // adapters it uses must exist before the user types.
        searchView.setOnQueryTextListener(new SearchQueryListener(this, searchInput, textColor));

        var closeButton = searchView.findViewById(R.id.search_close_btn);
        if (closeButton != null) {
            // setOnClickListener replaces the SearchView's own clear action, so the close button
            // now goes to SearchQuitListener.
            closeButton.setOnClickListener(new SearchQuitListener(this));
        }
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(resultAdapter = new ResultAdapter2());
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestList.setAdapter(suggestAdapter = new SuggestAdapter());
        // Starts on the result list, which matches the listener's initial boldActive false state.
        this.setResultVisible(true);
        this.cancelButton.setOnClickListener(this);
        var config = this.searchConfig;
        if (config == null) {
            this.exitSearch();
        } else {
            // The search runs on a new plain Thread and gets both workout maps and a callback that
            // holds this activity; the controller carries the Handler created in the constructor.
            var callback = new SearchCallback(this);
            var controller = this.searchController;
            controller.getClass();
            var searchThread = new Thread(new SearchRunnable(controller, config, this, currentData, currentListData, callback));
            searchThread.start();
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; back goes through exitSearch so the quit event is logged,
        // and returning true consumes the key.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        } else {
            this.exitSearch();
            return true;
        }
    }

    /**
     * Items are untyped and cast to WorkData on bind; a null entry leaves a recycled row's old
     * title in place.
     */
    public static final class ResultAdapter2 extends RecyclerView.Adapter<ResultAdapter2.ResultViewHolder> {
        public ArrayList items = new ArrayList<>();

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final void onBindViewHolder(ResultViewHolder holder, int position) {
            WorkData workoutData = (WorkData) this.items.get(position);
            if (workoutData != null) {
                TextView titleView = holder.titleView;
                titleView.setText(workoutData.title);
            }

        }

        @Override
        public final ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            var view = HashCombiner.inflate(parent, R.layout.explore_search_result_item2, parent, false);
            var viewHolder = new ResultViewHolder(view);
            viewHolder.titleView = view.findViewById(R.id.title_txt);
            FlowLayout flowLayout = view.findViewById(R.id.flow_layout);
            RtlHelper rtlHelper = RtlHelper.getInstance();
            var context = view.getContext();
            rtlHelper.getClass();
            // Gravity 5 is RIGHT and 3 is LEFT, so the flow layout's children start from the right
            // in RTL and from the left otherwise.
            flowLayout.setGravity(RtlHelper.isRtl(context) ? 5 : 3);
            return viewHolder;
        }

        public final class ResultViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public ResultViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Filled by SearchQueryListener, which clears and refills items on each non-empty query.
     */
    public static final class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder> {
        public ArrayList items = new ArrayList<>();

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final void onBindViewHolder(SuggestViewHolder holder, int position) {
            // The cast requires every entry to be a SearchConfig.SearchItem or null.
            SearchConfig.SearchItem searchItem = (SearchConfig.SearchItem) this.items.get(position);
            if (searchItem != null) {
                TextView titleView = holder.titleView;
                throw null;
            }

        }

        @Override
        public final SuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            var view = HashCombiner.inflate(parent, R.layout.explore_search_suggest_item, parent, false);
            var viewHolder = new SuggestViewHolder(view);
            viewHolder.titleView = view.findViewById(R.id.title_txt);
            return viewHolder;
        }

        public final class SuggestViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public SuggestViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
