package com.cytevex.widget.setting.view;

import com.cytevex.widget.setting.base.BaseItem;
import com.cytevex.widget.setting.base.OnRowClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of rows in a {@link ContainerView}: an optional header (string resource {@link #id}),
 * the rows, dividers between them, and an optional click listener that takes the clicks of its rows.
 */
public class GroupDescriptor {
    public int id;
    public final ArrayList<BaseItem> rows = new ArrayList<>();
    public boolean arrow;
    public boolean showDivider = true;
    /** Draws a divider above the first row of the group. */
    public boolean showTopDivider;
    /** Draws a divider below the last row of the group. */
    public boolean showBottomDivider;
    /** Keeps row titles on one line (ellipsized at the end). */
    public boolean singleLineTitle;
    public boolean showBackground = true;
    public boolean hasHeader = true;
    public boolean collapsible;
    public boolean enabled = true;
    public int maxRows;
    public int extraPadding;
    public int headerSize;
    public int headerColor;
    public int backgroundId;
    public OnRowClickListener clickListener;
    /** Row styles of this group (dp, sp; 0 or null = the container's): row height, side padding, title size, fonts. */
    public int itemHeight;
    public int itemPadding;
    public int titleSize;
    public android.graphics.Typeface titleTypeface;
    public android.graphics.Typeface subtitleTypeface;
    /** Start margin (dp) of the dividers between the group's rows; 0 uses the container's. */
    public int dividerMarginStart;

    public void addItem(BaseItem item) {
        rows.add(item);
    }

    public void addRow(BaseItem item) {
        rows.add(item);
    }

    public void add(BaseItem item) {
        rows.add(item);
    }

    public List<BaseItem> getRows() {
        return rows;
    }

    public int getTitleRes() {
        return id;
    }

    public void setTitleRes(int titleRes) {
        this.id = titleRes;
    }

    /** The same as showDivider. */
    public boolean getShowGroupDivider() {
        return showDivider;
    }

    public void setShowGroupDivider(boolean show) {
        this.showDivider = show;
    }

    /** The same as showTopDivider: a separation above the group. */
    public boolean getShowTopSpace() {
        return showTopDivider;
    }

    public void setShowTopSpace(boolean show) {
        this.showTopDivider = show;
    }

    /** The same as titleSize (sp). */
    public int getTitleTextSize() {
        return titleSize;
    }

    public void setTitleTextSize(int sp) {
        this.titleSize = sp;
    }

    public int getPadding() {
        return extraPadding;
    }

    public void setPadding(int padding) {
        this.extraPadding = padding;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public OnRowClickListener getEventHandler() {
        return clickListener;
    }

    public void setEventHandler(OnRowClickListener listener) {
        this.clickListener = listener;
    }

    public void setListener(OnRowClickListener listener) {
        this.clickListener = listener;
    }

    public OnRowClickListener getItemClickHandler() {
        return clickListener;
    }

    public void setItemClickHandler(OnRowClickListener listener) {
        this.clickListener = listener;
    }
}
