/*
 * Shows the FAQ as a horizontal strip of group tabs above a single vertical list, which holds
 * every group's header row followed by its question rows. start() passes the requested group, item
 * and dark-theme flag as extras. setupViews() reads them and asks FaqLoader for data;
 * FaqDataCallback flattens that data into contentItems and groups, and ApplyDataTask then builds
 * the adapters. A tab click scrolls the list to its group, and updateVisibleGroup picks the tab
 * for a visible range of rows. The content adapter's expandState keeps at most one question open.
 */
package com.zaldadex.workout.framework.feature.feedback;

import ralrerio.dumbbellapp.homeworkout.R;
import app.base2.BaseActivity;
import base.ExpandedView;
import faqconfig.DeviceUtils;
import common.FaqLoader;
import systembar.SystemBarHelper;
import module.AppModule;
import app.ui.expand.RotationExpander;
import app.parcel.HtmlText;
import strings.StringDecoder;
import app.support.FeedbackLauncher;
import v7.KeyboardHider;
import util.ViewInflater;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class FAQDialogActivity extends BaseActivity {
  /**
   * Flat list of every row the content list shows, header rows (viewType 1) and question rows
   * (viewType 2) in order. ApplyDataTask refills it when data arrives.
   */
  public final ArrayList<ContentItem> contentItems = new ArrayList<>();
  /**
   * One entry per header row, giving the inclusive range of contentItems positions that the group
   * covers.
   */
  public final ArrayList<GroupInfo> groups = new ArrayList<>();
  public RecyclerView contentRecycler;
  public RecyclerView tabRecycler;
  public ConstraintLayout containerLayout;
  public View rootView;
  public ConstraintLayout rootLayout;
  public FrameLayout backButton;
  public ImageView closeButton;
  /**
   * Overwritten from the launch extra in setupViews. A value of -1 means no group was requested,
   * and ApplyDataTask then applies no initial selection.
   */
  public int selectedGroupIndex = 0;
  /**
   * Starts as the question's index inside its group; FaqDataCallback rewrites it to the question's
   * position in contentItems. A value of -1 means only a group was requested.
   */
  public int initialItemIndex = 0;
  public TabAdapter tabAdapter;
  public ContentAdapter contentAdapter;
  public LinearLayoutManager contentLayoutManager;
  /**
   * The last tab for which a selection event was logged, so that selectTab logs each change once
   * rather than on every call.
   */
  public int currentTabIndex = -1;
  public boolean darkTheme = false;

  // Intent extras
  public static final String EXTRA_GROUP = StringDecoder.decode("", "");
  public static final String EXTRA_ITEM = StringDecoder.decode("", "");
  public static final String EXTRA_DARK_THEME = StringDecoder.decode("", "");

  /** Opens the FAQ page; -1 selects no group or item (the page opens at its top). */
  public static void start(android.content.Context context) {
    start(context, -1, -1, false);
  }

  public static void start(android.content.Context context, int group, int item) {
    start(context, group, item, false);
  }

  /**
   * Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the flag
   * is added only in that case.
   */
  public static void start(android.content.Context context, int group, int item, boolean darkTheme) {
    android.content.Intent intent = new android.content.Intent(context, FAQDialogActivity.class);
    intent.putExtra(EXTRA_GROUP, group);
    intent.putExtra(EXTRA_ITEM, item);
    intent.putExtra(EXTRA_DARK_THEME, darkTheme);
    if (!(context instanceof android.app.Activity)) {
      intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  // Selects the tab of the group that takes the most visible space between the given positions
  public static void updateVisibleGroup(FAQDialogActivity activity, int firstVisible, int lastVisible) {
    // A group keeps Integer.MAX_VALUE if it spans the whole range, lies wholly inside it, or
    // starts or ends exactly on an edge while covering the rest. A group cut at the top scores the
    // bottom y of its last row. A group cut at the bottom scores the distance from its header's
    // top to the bottom of the last visible row. Groups outside the range score 0. Example: for
    // range 4..10 with groups 0..6 and 7..15, the first scores row 6's bottom and the second
    // scores row 7's top to row 10's bottom.
    int bestIndex = -1;
    int bestHeight = 0;
    int index = 0;
    ArrayList<GroupInfo> groups = activity.groups;
    try {
      for (; index < groups.size(); index++) {
        GroupInfo group = groups.get(index);
        int start = group.startIndex;
        int visibleHeight = Integer.MAX_VALUE;
        if (start > firstVisible || group.endIndex < lastVisible) {
          int end;
          if (start <= firstVisible && (end = group.endIndex) <= lastVisible && end >= firstVisible) {
            if (start != firstVisible) {
              RecyclerView.ViewHolder holder = (ContentAdapter.ContentViewHolder) activity.contentRecycler.findViewHolderForAdapterPosition(end);
              visibleHeight = (int) (holder.itemView.getY() + holder.itemView.getHeight());
            }
          } else {
            int groupEnd;
            if (start >= firstVisible && start <= lastVisible && (groupEnd = group.endIndex) >= lastVisible) {
              if (groupEnd != lastVisible) {
                RecyclerView.ViewHolder startHolder = (ContentAdapter.ContentViewHolder) activity.contentRecycler.findViewHolderForAdapterPosition(start);
                RecyclerView.ViewHolder lastHolder = (ContentAdapter.ContentViewHolder) activity.contentRecycler.findViewHolderForAdapterPosition(lastVisible);
                visibleHeight = (int) (lastHolder.itemView.getY() + lastHolder.itemView.getHeight()
                    - startHolder.itemView.getY());
              }
            } else if (start < firstVisible || start > lastVisible || group.endIndex > lastVisible) {
              visibleHeight = 0;
            }
          }
        }
        // Only a strictly larger score replaces the best one, so on a tie the earlier group wins.
        if (visibleHeight > bestHeight) {
          bestIndex = index;
          bestHeight = visibleHeight;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // When no group scored, the tab highlight is left unchanged, but selectTab is still called
    // with -1.
    TabAdapter tabAdapter = activity.tabAdapter;
    if (tabAdapter != null && bestIndex >= 0 && tabAdapter.selectedIndex != bestIndex) {
      tabAdapter.selectedIndex = bestIndex;
      tabAdapter.notifyDataSetChanged();
    }
    activity.selectTab(bestIndex);
  }

  @Override
  public final int getLayoutId() {
    // Right-to-left devices get their own layout resource.
    return DeviceUtils.isRtl(this) ? 2131558822 : 2131558821;
  }

  @Override
  public final void bindViews() {
    tabRecycler = (RecyclerView) findViewById(R.id.tab_recycler);
    containerLayout = (ConstraintLayout) findViewById(R.id.ly_container);
    rootView = findViewById(R.id.root);
    contentRecycler = (RecyclerView) findViewById(R.id.content_recycler);
    rootLayout = (ConstraintLayout) findViewById(R.id.ly_root);
    backButton = (FrameLayout) findViewById(R.id.bottom_ly);
    closeButton = (ImageView) findViewById(R.id.iv_close);
  }

  @Override
  public final void setupViews() {
    // Missing extras default to -1, replacing the field defaults of 0. These fields must be set
    // before FaqLoader.load, because FaqDataCallback reads both indices to locate the requested
    // question.
    selectedGroupIndex = getIntent().getIntExtra(EXTRA_GROUP, -1);
    initialItemIndex = getIntent().getIntExtra(EXTRA_ITEM, -1);
    darkTheme = getIntent().getBooleanExtra(EXTRA_DARK_THEME, false);

    int descactColor = getResources().getColor(2131099955);
    if (darkTheme) {
      rootLayout.setBackgroundColor(getResources().getColor(2131099956));
      containerLayout.setBackgroundResource(2131231408);
    }

    // Results come back through FaqDataCallback, which closes the activity on error. Otherwise it
    // builds the rows and hands them to ApplyDataTask on the UI thread.
    FaqLoader.load(this, new FaqDataCallback(this));

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    containerLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the container logs an event, opens the feedback screen and closes the FAQ. This
        // check keeps a late click from launching feedback out of a destroyed activity.
        if (isDestroyed()) return;
        SystemBarHelper.logEvent(FAQDialogActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        AppModule.init();
        FeedbackLauncher launcher = new FeedbackLauncher();
        AppModule.init();
        launcher.openFeedback(FAQDialogActivity.this);
        finish();
      }
    });
  }

  @Override
  public final void applyTheme() {
    // In dark mode the toolbar is recoloured. The status-bar call receives a colour and a boolean
    // resource chosen per theme.
    KeyboardHider.setEnabled(FAQDialogActivity.this, true);
    // Apply dark theme colors
    if (darkTheme) {
      toolbar.setBackgroundColor(getResources().getColor(2131099977));
      toolbar.setTitleTextColor(getResources().getColor(2131099979));
      SystemBarHelper.setStatusBarColor(this, getResources().getColor(2131099969), getResources().getBoolean(2131034123));
    } else {
      SystemBarHelper.setStatusBarColor(this, getResources().getColor(2131099968), getResources().getBoolean(2131034122));
    }

    AppModule.init();
  }

  public final void scrollToGroup(int groupIndex) {
    // Does nothing until contentLayoutManager exists or when the index is out of range. Otherwise
    // it puts the group's header row at the very top of the list.
    if (contentLayoutManager == null || groups == null || groups.size() <= groupIndex
        || groupIndex < 0) {
      return;
    }

    int startPos = groups.get(groupIndex).startIndex;
    contentLayoutManager.scrollToPositionWithOffset(startPos, 0);
  }

  public final void selectTab(int groupIndex) {
    if (tabRecycler == null) {
      return;
    }
    // A tab event is logged only when the index is valid and differs from currentTabIndex. The tab
    // strip is still asked to scroll on every call, and any exception from that scroll is caught
    // and printed.
    if (groups != null && groupIndex != currentTabIndex && groupIndex >= 0 && groupIndex < groups.size() && groups
        .get(groupIndex) != null) {
      currentTabIndex = groupIndex;
      String tabName = groups.get(groupIndex).title;
      SystemBarHelper.logEvent(this, StringDecoder.decode("", ""), tabName);
    }
    try {
      // Scroll to selected tab
      tabRecycler.smoothScrollToPosition(groupIndex);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public final void finish() {
    // Every exit path goes through here, including the back key, home, both buttons, the feedback
    // launch and a load error, so each one gets the same exit transition.
    super.finish();
    overridePendingTransition(2130771981, 2130771982);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed here so that closing always runs through finish() and its transition.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * startIndex is the position of the group's header row in contentItems, and endIndex is its last
   * row, inclusive. title holds the header's key and is used for logging, while description is the
   * text shown on the tab.
   */
  public static final class GroupInfo {
    public String title;
    public String description;
    public int startIndex;
    public int endIndex;
  }

  /**
   * Header rows use title, subtitle and key. Question rows use only faqItem, whose label is the
   * question and whose html is the answer.
   */
  public static final class ContentItem {
    public int viewType; // 1=title, 2=question
    public String title;
    public String subtitle;
    public HtmlText faqItem;
    public String key;
  }

  // Tab adapter
  public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    public final FAQDialogActivity activity = FAQDialogActivity.this;
    public final ArrayList<GroupInfo> groups;
    /**
     * The position drawn as highlighted. TabClickListener, ApplyDataTask and updateVisibleGroup
     * set it, each followed by notifyDataSetChanged.
     */
    public int selectedIndex = 0;

    public TabAdapter(ArrayList<GroupInfo> groups) {
      this.groups = groups;
    }

    @Override
    public int getItemCount() {
      return groups.size();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = ViewInflater.inflate(parent, 2131558825, parent, false);
      TabViewHolder holder = new TabViewHolder(view);
      holder.titleView = (TextView) view.findViewById(R.id.tv_title);
      return holder;
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
      GroupInfo group = groups.get(position);
      holder.titleView.setText(group.description);

      // The selected tab gets the accent colour and a selected background. The other tabs get a
      // theme-dependent colour and background at the same text size.
      if (position == selectedIndex) {
        holder.titleView
            .setTextColor(
                getResources().getColor(2131099955));
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165545));
        holder.titleView
            .setBackgroundResource(darkTheme ? 2131231415 : 2131231414);
      } else {
        holder.titleView.setTextColor(getResources().getColor(darkTheme ? 2131099973 : 2131099972));
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165545));
        holder.titleView
            .setBackgroundResource(darkTheme ? 2131231413 : 2131231412);
      }

      // Each bind installs a fresh listener that captures this position, so a recycled holder
      // always reports the row it currently shows.
      holder.itemView.setOnClickListener(new TabClickListener(this, position));
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
      public TextView titleView;

      public TabViewHolder(View itemView) {
        super(itemView);
      }
    }
  }

  // Content adapter
  public final class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
    public final ArrayList<ContentItem> items;
    public final HashMap<Integer, ExpandedView> expandedViews = new HashMap<>();// 缓存展开的view
    public final RotationExpander.ExpandToggler<ContentAdapter.ContentViewHolder> expandState = new RotationExpander.ExpandToggler<>(); //展开状态管理

    public ContentAdapter(ArrayList<ContentItem> items) {
      this.items = items;
      cacheCache(items);
    }

    private void cacheCache(ArrayList<ContentItem> items) {
      for (int i = 0; i < items.size(); i++) {
        int viewType = items.get(i).viewType;
      }
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int position) {
      return items.get(position).viewType;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Header rows inflate a label-only layout, while question rows use a layout with a
      // right-to-left variant. Only question holders get the arrow, panel, answer text and
      // container.
      int resId = viewType == 1 ? 2131558824 : DeviceUtils.isRtl(parent.getContext()) ?
          2131558826 : 2131558823;
      View view = ViewInflater.inflate(parent, resId, parent, false);
      ContentViewHolder holder = new ContentViewHolder(view);
      if (viewType == 1) {
        holder.questionText = (TextView) view.findViewById(R.id.tv_label);
        if (darkTheme) {
          holder.questionText.setTextColor(getResources().getColor(2131099975));
        }

      } else {
        holder.container = (LinearLayout) view.findViewById(2131362971);
        holder.arrowIcon = (ImageView) view.findViewById(R.id.iv_arrow);
        holder.answerPanel = (LinearLayout) view.findViewById(R.id.ly_panel);
        holder.questionText = (TextView) view.findViewById(R.id.tv_label);
        holder.answerText = (TextView) view.findViewById(R.id.tv_des);
        if (darkTheme) {
          holder.questionText.setTextColor(getResources().getColor(2131099965));
          holder.answerText.setTextColor(getResources().getColor(2131099963));
          ConstraintLayout v = (ConstraintLayout) view.findViewById(R.id.ly_content);
          v.setBackgroundResource(2131231410);
        }
      }

      return holder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
      ContentItem item = items.get(position);
      // Handle title items
      if (item.viewType == 1) {
        holder.questionText.setText(item.title);
        // Returning here keeps header rows away from the question-only views, which are never
        // looked up for header holders.
        return;
      }
      // Handle FAQ items
      if (item.faqItem != null) {
        holder.questionText.setText(item.faqItem.getLabel());
        // 添加缓存的expanded view
        holder.answerPanel.removeAllViews();
        // A cached expanded view, when it holds a view, replaces the plain answer text. Otherwise
        // the answer's HTML is shown as text.
        if (expandedViews.containsKey(position)) {
          ExpandedView expandedView = expandedViews.get(position);
          View ex = expandedView != null ? expandedView.getView() : null;
          if (ex != null) {
            holder.answerPanel.addView(ex);
            holder.answerPanel.setVisibility(View.VISIBLE);
            holder.answerText.setVisibility(View.GONE);
          } else {
            holder.answerPanel.setVisibility(View.GONE);
            holder.answerText.setVisibility(View.VISIBLE);
            holder.answerText.setText(item.faqItem.html);
          }
        } else {
          holder.answerPanel.setVisibility(View.GONE);
          holder.answerText.setVisibility(View.VISIBLE);
          holder.answerText.setText(item.faqItem.html);
        }
        // 使用缓存化展开管理
        expandState.toggle(holder, position, holder.arrowIcon);
        // A new listener on each bind captures the current position, the same position that
        // expandState was just given.
        holder.itemView.setOnClickListener(new ContentItemClickListener(ContentAdapter.this, position, item));
      }
    }

    // ViewHolder implements ExpandableHolder to provide the content panel
    public final class ContentViewHolder extends RecyclerView.ViewHolder implements RotationExpander.ExpandableHolder {
      public ImageView arrowIcon;
      public TextView questionText;
      public TextView answerText;
      public LinearLayout answerPanel;
      public LinearLayout container;

      public ContentViewHolder(View itemView) {
        super(itemView);
      }

      @Override
      public LinearLayout getContent() {
        return container;
      }
    }
  }
}
