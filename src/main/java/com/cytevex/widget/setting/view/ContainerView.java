package com.cytevex.widget.setting.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.cytevex.widget.setting.base.BaseItem;
import com.cytevex.widget.setting.base.BaseRowView;
import com.cytevex.widget.setting.base.OnRowClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Vertical list of grouped setting rows built from {@link GroupDescriptor}s. Set the groups, the
 * listener and the styles, then call {@link #refresh()}; rows are found and replaced by their id.
 */
public class ContainerView extends LinearLayout {

    /** Supplies views for descriptors the container has no own row view for. */
    public interface CustomViewFactory {
        BaseRowView createView(BaseItem item);
    }

    /** Supplies the views of custom descriptors (same role as {@link CustomViewFactory}). */
    public interface RowViewFactory {
        BaseRowView createRowView(BaseItem item);
    }

    /** Tag of the title view of the container's own rows. */
    private static final String TITLE_TAG = "row_title";

    private List<GroupDescriptor> groups = new ArrayList<>();
    private ContainerListener listener;
    private CustomViewFactory viewFactory;
    private final Set<GroupDescriptor> expandedGroups = new HashSet<>();

    private int itemHeight = 56;
    private int itemPadding = 16;
    private int dividerMarginLeft;
    private int dividerMarginRight;
    private int headerSize = 14;
    private int headerColor;
    private int titleColor;
    private int titleSize = 16;
    private int rightTextSize = 14;
    private int rightTextColor;
    private Typeface headerStyle;
    private Typeface titleStyle;
    private Typeface subTitleStyle;
    private Typeface rightTextStyle;

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    // ---- data ----

    public List<GroupDescriptor> getItems() {
        return groups;
    }

    public void setItems(List<? extends GroupDescriptor> items) {
        this.groups = new ArrayList<>(items);
    }

    public List<GroupDescriptor> getGroups() {
        return groups;
    }

    public void setGroups(List<? extends GroupDescriptor> groups) {
        setItems(groups);
    }

    public List<GroupDescriptor> getSections() {
        return groups;
    }

    public void setSections(List<? extends GroupDescriptor> sections) {
        setItems(sections);
    }

    public ContainerListener getListener() {
        return listener;
    }

    public void setListener(ContainerListener listener) {
        this.listener = listener;
    }

    public ContainerListener getCallback() {
        return listener;
    }

    public void setCallback(ContainerListener listener) {
        this.listener = listener;
    }

    public List<GroupDescriptor> getMData() {
        return groups;
    }

    public void setMData(List<? extends GroupDescriptor> groups) {
        setItems(groups);
    }

    public ContainerListener getMOnClickListener() {
        return listener;
    }

    public void setMOnClickListener(ContainerListener listener) {
        this.listener = listener;
    }

    public ContainerListener getOnItemClick() {
        return listener;
    }

    public void setOnItemClick(ContainerListener listener) {
        this.listener = listener;
    }

    public CustomViewFactory getViewFactory() {
        return viewFactory;
    }

    public void setViewFactory(CustomViewFactory factory) {
        this.viewFactory = factory;
    }

    /** The descriptor of the row with this id, or null. */
    public BaseItem findRow(int id) {
        for (GroupDescriptor group : groups) {
            for (BaseItem row : group.rows) {
                if (row.id == id) {
                    return row;
                }
            }
        }
        return null;
    }

    public BaseItem getRow(int id) {
        return findRow(id);
    }

    public BaseItem getItem(int id) {
        return findRow(id);
    }

    public BaseItem findRowDescriptor(int id) {
        return findRow(id);
    }

    public BaseItem getRowDescriptor(int id) {
        return findRow(id);
    }

    public BaseItem getItemData(int id) {
        return findRow(id);
    }

    /** Puts the descriptor in place of the row with this id and shows it. */
    public void updateRow(int id, BaseItem item) {
        for (GroupDescriptor group : groups) {
            for (int i = 0; i < group.rows.size(); i++) {
                if (group.rows.get(i).id == id) {
                    group.rows.set(i, item);
                    refresh();
                    return;
                }
            }
        }
    }

    public void replaceRow(int id, BaseItem item) {
        updateRow(id, item);
    }

    public void updateItem(int id, BaseItem item) {
        updateRow(id, item);
    }

    public void notifyRowChanged(int id, BaseItem item) {
        updateRow(id, item);
    }

    // ---- styles (sizes in dp/sp, colors as color resources) ----

    public void setItemHeight(int dp) {
        itemHeight = dp;
    }

    public void setItemPadding(int dp) {
        itemPadding = dp;
    }

    public void setDividerMarginLeft(int dp) {
        dividerMarginLeft = dp;
    }

    public void setDividerMarginRight(int dp) {
        dividerMarginRight = dp;
    }

    public void setHeaderSize(int sp) {
        headerSize = sp;
    }

    public void setHeaderColor(int colorRes) {
        headerColor = colorRes;
    }

    public void setTitleColor(int colorRes) {
        titleColor = colorRes;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public void setRightTextSize(int sp) {
        rightTextSize = sp;
    }

    public void setRightTextColor(int colorRes) {
        rightTextColor = colorRes;
    }

    public void setHeaderStyle(Typeface typeface) {
        headerStyle = typeface;
    }

    public void setTitleStyle(Typeface typeface) {
        titleStyle = typeface;
    }

    public void setSubTitleStyle(Typeface typeface) {
        subTitleStyle = typeface;
    }

    public void setRightTextStyle(Typeface typeface) {
        rightTextStyle = typeface;
    }

    // ---- building ----

    /** Rebuilds all rows from the descriptors. */
    public void refresh() {
        removeAllViews();
        for (GroupDescriptor group : groups) {
            if (!group.enabled) {
                continue;
            }
            addGroup(group);
        }
    }

    public void render() {
        refresh();
    }

    public void build() {
        refresh();
    }

    public void commit() {
        refresh();
    }

    /** Shows the current state of every row. */
    public void notifyAllRowsChanged() {
        refresh();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private int color(int colorRes, int fallback) {
        return colorRes != 0 ? ContextCompat.getColor(getContext(), colorRes) : fallback;
    }

    private void addGroup(final GroupDescriptor group) {
        Context context = getContext();
        if (group.hasHeader && group.id != 0) {
            TextView header = new TextView(context);
            header.setText(group.id);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerSize);
            header.setTextColor(color(group.headerColor != 0 ? group.headerColor : headerColor, Color.GRAY));
            if (headerStyle != null) {
                header.setTypeface(headerStyle);
            }
            header.setPadding(dp(itemPadding), dp(8 + group.headerSize), dp(itemPadding), dp(8));
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(VERTICAL);
        if (group.backgroundId != 0) {
            block.setBackgroundResource(group.backgroundId);
        } else if (group.showBackground) {
            block.setBackgroundColor(Color.WHITE);
        }
        block.setPadding(0, dp(group.extraPadding), 0, dp(group.extraPadding));

        // every row is laid out: a row's visible flag is its end arrow (see BaseItem.visible); a card
        // row hides itself (CardItemView shows only a flagged item)
        List<BaseItem> visibleRows = new ArrayList<>(group.rows);
        boolean collapsed = group.collapsible && group.maxRows > 0 && visibleRows.size() > group.maxRows
                && !expandedGroups.contains(group);
        int count = collapsed ? group.maxRows : visibleRows.size();
        if (group.showTopDivider && count > 0) {
            View topDivider = new View(context);
            topDivider.setBackgroundColor(0x1F000000);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
            lp.setMargins(dp(dividerMarginLeft), 0, dp(dividerMarginRight), 0);
            block.addView(topDivider, lp);
        }
        for (int i = 0; i < count; i++) {
            BaseItem row = visibleRows.get(i);
            View view = createRowView(group, row);
            if (view != null && group.singleLineTitle) {
                View title = view.findViewWithTag(TITLE_TAG);
                if (title instanceof TextView) {
                    ((TextView) title).setSingleLine(true);
                    ((TextView) title).setEllipsize(android.text.TextUtils.TruncateAt.END);
                }
            }
            if (view == null) {
                continue;
            }
            block.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (group.showDivider && row.showDivider && (i < count - 1 || collapsed)) {
                View divider = new View(context);
                divider.setBackgroundColor(0x1F000000);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
                int marginStart = group.dividerMarginStart > 0 ? group.dividerMarginStart : dividerMarginLeft;
                lp.setMargins(dp(marginStart), 0, dp(dividerMarginRight), 0);
                block.addView(divider, lp);
            }
        }
        if (group.showBottomDivider && count > 0 && !collapsed) {
            View bottomDivider = new View(context);
            bottomDivider.setBackgroundColor(0x1F000000);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
            lp.setMargins(dp(dividerMarginLeft), 0, dp(dividerMarginRight), 0);
            block.addView(bottomDivider, lp);
        }
        if (collapsed) {
            TextView more = new TextView(context);
            more.setText("\u2026");
            more.setGravity(Gravity.CENTER);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            more.setMinHeight(dp(itemHeight * 0.75f));
            more.setOnClickListener(v -> {
                expandedGroups.add(group);
                refresh();
            });
            block.addView(more, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        LayoutParams blockParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        blockParams.bottomMargin = dp(8);
        addView(block, blockParams);
    }

    /** Gives the item the container's styles where it sets none of its own. */
    private void applyStyles(BaseItem item) {
        if (item.minHeight <= 0) {
            item.minHeight = itemHeight;
        }
        if (item.horizontalPadding <= 0) {
            item.horizontalPadding = itemPadding;
        }
        if (item.titleSize <= 0) {
            item.titleSize = titleSize;
        }
        if (item.titleColor < 0 && titleColor != 0) {
            item.titleColor = titleColor;
        }
        if (item.titleTypeface == null) {
            item.titleTypeface = titleStyle;
        }
        if (item.subtitleSize <= 0) {
            item.subtitleSize = rightTextSize;
        }
        if (item.subtitleColor < 0 && rightTextColor != 0) {
            item.subtitleColor = rightTextColor;
        }
        if (item.subtitleTypeface == null) {
            item.subtitleTypeface = rightTextStyle != null ? rightTextStyle : subTitleStyle;
        }
    }

    /** Gives the item the group's styles where the group sets them. */
    private void applyGroupStyles(GroupDescriptor group, BaseItem item) {
        if (group.itemHeight > 0) {
            item.minHeight = group.itemHeight;
        }
        if (group.itemPadding > 0) {
            item.horizontalPadding = group.itemPadding;
        }
        if (group.titleSize > 0) {
            item.titleSize = group.titleSize;
        }
        if (group.titleTypeface != null) {
            item.titleTypeface = group.titleTypeface;
        }
        if (group.subtitleTypeface != null) {
            item.subtitleTypeface = group.subtitleTypeface;
        }
    }

    private View createRowView(final GroupDescriptor group, final BaseItem item) {
        applyGroupStyles(group, item);
        BaseRowView custom = null;
        OnRowClickListener groupListener = group.clickListener;
        if (groupListener != null) {
            custom = groupListener.createRowView(item);
        }
        if (custom == null && viewFactory != null) {
            custom = viewFactory.createView(item);
        }
        if (custom == null && groupListener instanceof RowViewFactory) {
            custom = ((RowViewFactory) groupListener).createRowView(item);
        }
        if (custom == null && groupListener instanceof CustomViewFactory) {
            custom = ((CustomViewFactory) groupListener).createView(item);
        }
        if (custom != null) {
            applyStyles(item);
            custom.item = item;
            custom.rowData = item;
            custom.valueChangedListener = (id, value) -> {
                if (listener != null) {
                    listener.onToggle(id, value);
                }
            };
            custom.clickHandler = listener;
            // a group listener that only supplies views (a Factory, or a RowViewFactory as SettingsFragment's
            // groups have) leaves the clicks to the container's listener and to the row's own listener
            if (!(groupListener instanceof RowViewProvider.Factory) && !(groupListener instanceof RowViewFactory)) {
                item.rowClickListener = groupListener;
            }
            custom.bindData(item);
            return custom;
        }
        if (item instanceof TextRowDescriptor) {
            return createTextRow((TextRowDescriptor) item);
        }
        if (item instanceof NormalRowDescriptor) {
            return createNormalRow((NormalRowDescriptor) item);
        }
        return null;
    }

    private View createTextRow(final TextRowDescriptor item) {
        TextView text = new TextView(getContext());
        text.setId(item.id);
        text.setText(item.title);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        text.setTextColor(color(item.titleColor > 0 ? item.titleColor : titleColor, Color.BLACK));
        if (titleStyle != null) {
            text.setTypeface(titleStyle);
        }
        text.setMinHeight(dp(itemHeight));
        text.setPadding(dp(itemPadding), 0, dp(itemPadding), 0);
        text.setOnClickListener(v -> {
            if (item.clickCallback != null) {
                item.clickCallback.onItemClicked(item);
            }
            if (listener != null) {
                listener.onItemClick(item.id);
            }
        });
        return text;
    }

    private View createNormalRow(final NormalRowDescriptor item) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setId(item.id);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(item.minHeight > 0 ? item.minHeight : itemHeight));
        int padding = item.horizontalPadding > 0 ? item.horizontalPadding : itemPadding;
        row.setPadding(dp(padding), 0, dp(padding), 0);
        row.setEnabled(item.enabled);
        row.setAlpha(item.enabled ? 1f : 0.5f);

        if (item.iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.iconRes);
            LayoutParams lp = new LayoutParams(dp(24), dp(24));
            lp.setMarginEnd(dp(16));
            row.addView(icon, lp);
        }

        TextView title = new TextView(context);
        title.setTag(TITLE_TAG);
        if (item.title != 0) {
            title.setText(item.title);
        } else if (item.text != null) {
            title.setText(item.text);
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize > 0 ? item.titleSize : titleSize);
        title.setTextColor(color(item.titleColor > 0 ? item.titleColor : titleColor, Color.BLACK));
        if (item.titleTypeface != null) {
            title.setTypeface(item.titleTypeface);
        } else if (titleStyle != null) {
            title.setTypeface(titleStyle);
        }
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        if (item.valueText != null) {
            TextView value = new TextView(context);
            value.setText(item.valueText);
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
            value.setTextColor(color(rightTextColor, Color.GRAY));
            Typeface valueStyle = item.subtitleTypeface != null ? item.subtitleTypeface
                    : rightTextStyle != null ? rightTextStyle : subTitleStyle;
            if (valueStyle != null) {
                value.setTypeface(valueStyle);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(dp(8));
            row.addView(value, lp);
        }

        if (item instanceof ToggleRowDescriptor) {
            final ToggleRowDescriptor toggle = (ToggleRowDescriptor) item;
            SwitchCompat switchView = new SwitchCompat(context);
            switchView.setChecked(toggle.checked);
            // the row takes the tap; the listener decides the new state and updates the row
            switchView.setClickable(false);
            switchView.setFocusable(false);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(dp(8));
            row.addView(switchView, lp);
            row.setOnClickListener(v -> {
                if (toggle.clickCallback != null) {
                    toggle.clickCallback.onItemClicked(toggle);
                }
                if (toggle.listener != null) {
                    toggle.listener.onRowClick(toggle);
                } else if (listener != null) {
                    listener.onToggle(toggle.id, toggle.checked);
                }
            });
            return row;
        }

        if (item.arrow && item.visible) {
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(R.drawable.ic_row_arrow_right);
            LayoutParams lp = new LayoutParams(dp(16), dp(16));
            lp.setMarginStart(dp(8));
            row.addView(arrow, lp);
        }
        row.setOnClickListener(v -> {
            if (item.clickCallback != null) {
                item.clickCallback.onItemClicked(item);
            }
            if (item.listener != null) {
                item.listener.onRowClick(item);
            } else if (listener != null) {
                listener.onItemClick(item.id);
            }
        });
        return row;
    }
}
