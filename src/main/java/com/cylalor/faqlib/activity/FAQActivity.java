/*
 * Shows an FAQ screen with a horizontal strip of section tabs above a vertical list of section
 * titles and expandable questions. The screen is styled light or dark from intent extras. The
 * layout is bound in bindViews, and initData reads the extras and hands loading to FAQDataLoader
 * with a callback holding this activity. Both adapters read the shared items and sections lists.
 * While the list scrolls, updateSelectedTab maps the visible row range back to the section filling
 * the most pixels and highlights its tab. Tab clicks carry their position to FAQTabClickListener,
 * and scrollToSection moves the list to a section's first row.
 */
package com.cylalor.faqlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralrerio.dumbbellapp.homeworkout.R;

import faqbase.BaseFAQActivity;
import faqbase.FAQViewProvider;
import faqdata.FAQContent;
import faqexpand.ExpandHelper;
import faqutils.FAQConfig;
import faqutils.FAQDataLoader;
import faqutils.FAQTypefaces;
import faqutils.FAQUtils;
import lib.framework.main.common.locale.RtlUtils;

import util.ViewInflater;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FAQActivity extends BaseFAQActivity {

    /**
     * Default for the initial tab and item until initData overwrites them; an intent without these
     * extras yields -1, not this value.
     */
    public static final int UNSET = 0;

    // values passed in by the previous activity
    public int initialTab = UNSET;
    public int initialItem = UNSET;
    /**
     * Read by applyTheme, by both adapters when binding, and by item view holders when they are
     * created, so it must be set before any of those run.
     */
    public boolean darkMode = false;

    //List item data
    public List<FaqItem> items = new ArrayList<>();
    /**
     * Each section covers an inclusive range of adapter positions in items. The Section
     * constructor sets only startPosition, so endPosition stays 0 until it is assigned.
     */
    public List<Section> sections = new ArrayList<>();

    // Tab View
    public int currentTab = -1;

    // RecyclerView
    public ConstraintLayout rootLayout;
    public RecyclerView tabView;
    public ConstraintLayout feedbackView;
    public View heightView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FaqItemAdapter itemAdapter;
    public TabAdapter tabAdapter;

    @Override
    public void applyTheme(){
        // In light mode the toolbar keeps the colors from the layout and theme, and only the
        // status bar is set. darkMode is read here, so the dark toolbar appears only if initData
        // has already run.
        if(darkMode) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.faq_toolbar_bg_color_dark));
            toolbar.setTitleTextColor(getResources().getColor(R.color.faq_toolbar_primary_color_dark));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.faq_btn_back_dark);
            FAQUtils.setStatusBarColor(this, getResources().getColor(R.color.faq_statusbar_color_dark),
                    getResources().getBoolean(R.bool.faq_statusbar_text_isblack_dark));
        }else{
            FAQUtils.setStatusBarColor(this, getResources().getColor(R.color.faq_statusbar_color),
                    getResources().getBoolean(R.bool.faq_statusbar_text_isblack));
        }
        // The title is passed as a raw resource id.
        getSupportActionBar().setTitle(2131952039);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FAQConfig.ensureInitialized();
    }

    // Reads the intent extras, loads the FAQ list and sets up the feedback button
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both positions fall back to -1 when the caller omits them.
        initialTab = intent.getIntExtra("intent_tab_position", -1);
        initialItem = intent.getIntExtra("intent_item_position", -1);
        darkMode = intent.getBooleanExtra("intent_dark", false);
        getResources().getColor(R.color.faq_colorAccent);
        if(darkMode) {
            // rootLayout and feedbackView are dereferenced here, so bindViews must have run before
            // initData.
            rootLayout.setBackgroundColor(getResources().getColor(R.color.faq_colorAccent_dark));
            feedbackView.setBackgroundResource(R.drawable.faq_bg_feedback_view_dark);
        }

        // Loading is asynchronous to this method; the lists and adapters are filled through the
        // callback, not here.
        FAQDataLoader.load(this, new FAQDataCallback(this));
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click can still be delivered after the activity is destroyed, so the listener
                // is not invoked in that case.
                if (isDestroyed()) {
                    return;
                }
                FAQUtils.logEvent(FAQActivity.this, "feedback", "list");
                FAQConfig.ensureInitialized();
                // Without a registered feedback listener, a click only logs the event.
                if (FAQConfig.getInstance().feedbackListener != null) {
                    FAQConfig.ensureInitialized();
                    FAQConfig.FeedbackListener feedbackListener = FAQConfig.getInstance().feedbackListener;
                    feedbackListener.onFeedbackClick(FAQActivity.this);
                }
            }
        });
    }

    public final void closeWithTransition() {
        finish();
        // Called after finish so that the closing activity uses the slide-out-right exit animation
        // instead of the default one.
        overridePendingTransition(R.anim.faq_slide_in_left, R.anim.faq_slide_out_right);
    }

    /**
     * Scores each section by how many pixels it shows and selects the highest. Take visible rows
     * 3..10. Section 0..5 ends on screen, so its score is the bottom edge of row 5. Section 6..12
     * starts on screen, so its score is the bottom of row 10 minus the top of row 6. A section
     * lying inside 3..10, or covering all of it, scores Integer.MAX_VALUE. A section off screen
     * scores 0. Ties keep the earlier section because the comparison is strict.
     */
    public static void updateSelectedTab(FAQActivity activity, int firstVisible, int lastVisible) {
        int max = 0;
        int maxIndex = -1;
        // The whole scan shares one try block. Any failure, such as a null holder for a row that
        // is not laid out, ends the scan and keeps the best section found so far.
        try {
            //find the section that takes up the largest part of the screen
            for (int i = 0; i < activity.sections.size(); i++) {
                Section section = activity.sections.get(i);
                // A section covering the whole visible range or lying fully inside it counts as fully visible
                int visible = Integer.MAX_VALUE;
                // Skipped when the section spans the whole visible range, so it keeps the maximum
                // score.
                if (section.startPosition > firstVisible || section.endPosition < lastVisible) {
                    if (section.startPosition <= firstVisible && section.endPosition <= lastVisible
                            && section.endPosition >= firstVisible) {
                        // The starting position of the section is not visible and its end position is visible on the screen
                        if (section.startPosition != firstVisible) {
                            FaqItemAdapter.ItemViewHolder vh = (FaqItemAdapter.ItemViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(section.endPosition);
                            // Y plus height of the section's last row is its bottom edge, measured
                            // from the list's top. This equals the pixels of the section above
                            // that edge.
                            visible = (int) (vh.itemView.getY() + vh.itemView.getHeight());
                        }
                    } else if (section.startPosition >= firstVisible && section.startPosition <= lastVisible
                            && section.endPosition >= lastVisible) {
                        // The starting position of the section is visible and its end position is not visible on the screen
                        if (section.endPosition != lastVisible) {
                            FaqItemAdapter.ItemViewHolder vh1 = (FaqItemAdapter.ItemViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(section.startPosition);
                            FaqItemAdapter.ItemViewHolder vh2 = (FaqItemAdapter.ItemViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(lastVisible);
                            // Measures from the top of the section's first row to the bottom of
                            // the last visible row.
                            visible = (int) (vh2.itemView.getY() + vh2.itemView.getHeight() - vh1.itemView.getY());
                        }
                    } else if (section.startPosition < firstVisible || section.startPosition > lastVisible
                            || section.endPosition > lastVisible) {
                        // The section is not on the screen
                        visible = 0;
                    }
                }

                if (visible > max) {
                    max = visible;
                    maxIndex = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // update tab view
        if (activity.tabAdapter != null && maxIndex >= 0) {
            // The adapter is notified only when the winner changes, so repeated scroll callbacks
            // on the same section do not rebind the whole tab strip.
            if (activity.tabAdapter.selectedIndex != maxIndex) {
                activity.tabAdapter.selectedIndex = maxIndex;
                activity.tabAdapter.notifyDataSetChanged();
            }
        }

        // Also reached with -1 when no section scored; selectTab then skips logging.
        activity.selectTab(maxIndex);
    }

    /**
     * Out-of-range positions are ignored. Offset 0 pins the section's first row to the top of the
     * list.
     */
    public final void scrollToSection(int tabPosition) {
        if (layoutManager != null && sections != null && sections.size() > tabPosition
                && tabPosition >= 0) {
            Section section = sections.get(tabPosition);
            layoutManager.scrollToPositionWithOffset(section.startPosition, 0);
        }
    }

    public final void selectTab(int position) {
        if (tabView == null) {
            return;
        }
        // The content-shown event fires only when the selected tab changes, so staying within one
        // section logs once.
        if (sections != null && position != currentTab && position >= 0 && position < sections.size()) {
            if (sections.get(position) != null) {
                currentTab = position;
                FAQUtils.logEvent(this,
                        "faq_content_show", sections.get(currentTab).contentId);
            }
        }
        try {
            // The scroll is wrapped so that a position the tab list rejects does not crash the
            // scroll handler.
            tabView.smoothScrollToPosition(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the exit uses the same slide animation as the toolbar's up button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes with the transition, but the item is still passed on to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            closeWithTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.faq_activity_faq;
    }

    @Override
    public void bindViews() {
        // Only views are looked up here; layoutManager and both adapters stay null until they are
        // assigned elsewhere.
        tabView = findViewById(R.id.tab_view);
        feedbackView = findViewById(R.id.send_feedback_view);
        heightView = findViewById(R.id.helght_view);
        recyclerView = findViewById(R.id.recycler_view);
        rootLayout = findViewById(R.id.parent_cl);
    }

    // Tab view for faq item
    public class Section {
        public String contentId;
        public String title;
        /**
         * Both bounds are inclusive: updateSelectedTab looks up the holder at endPosition as the
         * section's last row.
         */
        public int startPosition;
        public int endPosition;

        public Section(String contentId, String title, int startPosition) {
            this.contentId = contentId;
            this.title = title;
            this.startPosition = startPosition;
        }
    }

    // Model for faq item
    public class FaqItem {
        public String title;
        public String content;
        public String note;
        /**
         * 1 marks a section title row and 2 a question row. The adapter also returns this value as
         * the RecyclerView view type.
         */
        public int type;
        public FAQContent viewProvider;

        // Question row backed by FAQ content
        public FaqItem(FAQContent viewProvider) {
            this.viewProvider = viewProvider;
            // Type 2 makes the adapter inflate the question layout and try to build a custom view
            // provider for this row.
            this.type = 2;
        }

        // Section title row
        public FaqItem(String title, String content, int cid, String note) {
            this.title = title;
            this.content = content;
            this.note = note;
            // Title rows leave viewProvider null, and the adapter binds only the title for them.
            this.type = 1;
        }
    }

    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

        /**
         * Holds the caller's list reference, so changes to that list show here after a notify.
         */
        public List<Section> sections;
        /**
         * Starts at 0, so the first tab is highlighted before any scroll updates it.
         */
        public int selectedIndex = 0;

        public TabAdapter(List<Section> sections) {
            this.sections = sections;
        }


        @Override
        public TabAdapter.TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = ViewInflater.inflate(parent, R.layout.faq_tab_item, parent, false);
            return new TabViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TabAdapter.TabViewHolder holder, final int position) {
            Section s = sections.get(position);
            holder.tabView.setText(s.title);
            // The selected tab gets the accent color and bold face; other tabs get the unselected
            // color and medium face at the same size.
            if (position == selectedIndex) {
                holder.tabView.setTextColor(getResources().getColor(R.color.faq_colorAccent));
                holder.tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cm_sp_16));
                holder.tabView.setBackgroundResource(darkMode?
                        R.drawable.faq_bg_tab_item_select_dark : R.drawable.faq_bg_tab_item_select);
                FAQTypefaces typefaces = FAQTypefaces.getInstance();
                FAQConfig.ensureInitialized();
                Typeface typeface;
                // A configured typeface provider takes precedence. Otherwise the bold face is
                // created once, cached in the FAQTypefaces singleton, and reused on later binds.
                // If the system font file cannot be loaded, DEFAULT_BOLD is used.
                if (FAQConfig.getInstance().typefaceProvider != null) {
                    FAQConfig.ensureInitialized();
                    typeface = FAQConfig.getInstance().typefaceProvider.getBoldTypeface();
                } else {
                    if (typefaces.boldTypeface == null) {
                        try {
                            typefaces.boldTypeface = Typeface.createFromFile("/system/fonts/Roboto-Bold.ttf");
                        } catch (Exception e) {
                            e.printStackTrace();
                            typefaces.boldTypeface = Typeface.DEFAULT_BOLD;
                        }
                    }
                    typeface = typefaces.boldTypeface;
                }
                holder.tabView.setTypeface(typeface);
            } else {
                holder.tabView.setTextColor(getResources().
                        getColor(darkMode? R.color.faq_tab_unselected_text_color_dark :
                                R.color.faq_tab_unselected_text_color));
                holder.tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cm_sp_16));
                holder.tabView.setBackgroundResource(darkMode? R.drawable.faq_bg_tab_item_dark :
                        R.drawable.faq_bg_tab_item);
                FAQTypefaces typefaces = FAQTypefaces.getInstance();
                FAQConfig.ensureInitialized();
                Typeface typeface;
                if (FAQConfig.getInstance().typefaceProvider != null) {
                    FAQConfig.ensureInitialized();
                    typeface = FAQConfig.getInstance().typefaceProvider.getMediumTypeface();
                } else {
                    // Same caching as the bold face. DEFAULT is the fallback if the medium family
                    // cannot be created.
                    if (typefaces.mediumTypeface == null) {
                        try {
                            typefaces.mediumTypeface = Typeface.create("sans-serif-medium", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            typefaces.mediumTypeface = Typeface.DEFAULT;
                        }
                    }
                    typeface = typefaces.mediumTypeface;
                }
                holder.tabView.setTypeface(typeface);
            }

            // A new listener is attached on every bind so that a recycled holder reports its
            // current position.
            holder.itemView.setOnClickListener(new FAQTabClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            return sections.size();
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {
            public TextView tabView;
            public TabViewHolder(View itemView) {
                super(itemView);
                tabView = (TextView) itemView.findViewById(R.id.tab_tv);
            }
        }

    }

    public class FaqItemAdapter extends RecyclerView.Adapter<FaqItemAdapter.ItemViewHolder> {

        public List<FaqItem> items;
        /**
         * Keyed by each row's index in items at the time the adapter was built; only question rows
         * whose provider was created get an entry.
         */
        public Map<Integer, FAQViewProvider> viewProviders = new HashMap<>();
        /**
         * Tracks expansion per position and is reapplied on every bind, since holders are recycled
         * between rows.
         */
        public ExpandHelper.Controller<ItemViewHolder> expandStates = new ExpandHelper.Controller<>();

        public FaqItemAdapter(List<FaqItem> items) {
            this.items = items;
            for (int i = 0; i < items.size(); i++) {
                FaqItem item = items.get(i);
                if (item.type == 2) {
                    if (item.viewProvider != null && item.viewProvider.viewProviderClass != null) {
                        FAQViewProvider viewProvider = null;
                        try {
                            // The provider class needs a public constructor taking an Activity.
                            // Any failure, or an object that is not an FAQViewProvider, leaves the
                            // row without an entry. That row then shows its plain text.
                            Constructor<?> constructor = item.viewProvider.viewProviderClass.getConstructor(new Class[]{Activity.class});
                            Object o = constructor.newInstance(new Object[]{FAQActivity.this});
                            if (o instanceof FAQViewProvider) {
                                viewProvider = (FAQViewProvider) o;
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
                        if (viewProvider != null) {
                            viewProviders.put(i, viewProvider);
                        }
                    }
                }
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            int layout;
            // Every type other than 1 gets the question layout, in the right-to-left variant when
            // the parent's context is right-to-left.
            if (viewType == 1) {
                layout = R.layout.faq_item_title;
            } else {
                layout = RtlUtils.isRtl(parent.getContext())?
                        R.layout.faq_item_rtl:R.layout.faq_item;
            }
            view = ViewInflater.inflate(parent, layout, parent, false);
            return new ItemViewHolder(view, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder vh, final int position) {
            FaqItem item = items.get(position);
            if (item.type == 1) {
                vh.titleView.setText(item.title);
            } else {
                // Question rows with no content object are left as inflated.
                if (item.viewProvider != null) {
                    vh.titleView.setText(item.viewProvider.title);
                    // Cleared first because a recycled holder may still contain the previous row's
                    // custom view.
                    vh.contentContainer.removeAllViews();
                    ViewGroup container = vh.contentContainer;
                    FAQContent dm = item.viewProvider;
                    boolean needRefresh = false;
                    View view = null;

                    // Custom content view from the provider, if any
                    if (viewProviders.containsKey(position)) {
                        FAQViewProvider faqViewProvider = viewProviders.get(position);
                        if (faqViewProvider != null) {
                            view = faqViewProvider.createView(container, dm);
                            // A provider returning null counts as no custom view, and the text
                            // fallback is used.
                            if (view != null) {
                                container.addView(view);
                                needRefresh = true;
                            }
                        }
                    }

                    // Exactly one of the custom container and the plain text view is visible for
                    // each question row.
                    if (needRefresh) {
                        vh.contentContainer.setVisibility(View.VISIBLE);
                        vh.contentView.setVisibility(View.GONE);
                    } else {
                        // Fall back to the plain text content
                        vh.contentContainer.setVisibility(View.GONE);
                        vh.contentView.setVisibility(View.VISIBLE);
                        vh.contentView.setText(item.viewProvider.content);
                    }


                    // add up or down icon
                    expandStates.bind(vh, position, vh.arrowView);

                    //event
                    vh.itemView.setOnClickListener(new FAQItemClickListener(this, position, item));
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder
                implements ExpandHelper.ExpandableViewHolder {
            public ConstraintLayout parentLayout;
            public ImageView arrowView;
            public LinearLayout contentContainer;
            public LinearLayout itemContentLayout;

            public TextView titleView;
            public TextView contentView;

            public ItemViewHolder(View itemView, int viewType) {
                super(itemView);
                // Dark styling is applied once, when the holder is created, not on each bind.
                if (viewType == 1) {
                    titleView = itemView.findViewById(R.id.title_tv);
                    if (darkMode) {
                        titleView.setTextColor(getResources().getColor(R.color.faq_title_color_dark));
                    }
                } else {
                    // Only the question layout has these views, so for title holders they stay
                    // null and must not be touched.
                    parentLayout = itemView.findViewById(R.id.item_parent_cl);
                    arrowView = itemView.findViewById(R.id.arrow_iv);
                    contentContainer = itemView.findViewById(R.id.content_ll);
                    itemContentLayout = itemView.findViewById(R.id.item_content_ll);

                    titleView = itemView.findViewById(R.id.title_tv);
                    contentView = itemView.findViewById(R.id.content_tv);

                    if (darkMode) {
                        titleView.setTextColor(getResources().getColor(R.color.faq_item_title_color_dark));
                        contentView.setTextColor(getResources().getColor(R.color.faq_item_content_color_dark));
                        parentLayout.setBackgroundResource(R.drawable.faq_bg_item_dark);
                    }
                }
            }


            /**
             * Gives the expand controller the layout to show or hide when the row expands or
             * collapses.
             */
            @Override
            public View getExpandView() {
                return itemContentLayout;
            }
        }
    }
}
