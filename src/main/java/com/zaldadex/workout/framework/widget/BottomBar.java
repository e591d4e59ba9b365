package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.TabItemView;

/**
 * The main screen's bottom bar: a row of equally wide tabs. A click on a tab selects it (its look
 * changes) and tells the listener the new and the previous position; a click on the selected tab
 * is a reselection.
 */
public class BottomBar extends LinearLayout {
    /** The tabs in the order they were added; a tab's position is its index here. */
    public final List<TabItemView> tabs = new ArrayList<>();
    private final LinearLayout tabLayout;
    private final LinearLayout.LayoutParams tabParams;
    private int currentPosition = 0;
    private OnTabSelectedListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        tabParams.weight = 1;
    }

    /** Adds a tab at the end; the first tab starts selected. */
    public BottomBar addItem(final TabItemView tab) {
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.getTabPosition());
            }
        });
        tab.setTabPosition(tabLayout.getChildCount());
        tab.setLayoutParams(tabParams);
        tabLayout.addView(tab);
        tabs.add(tab);
        return this;
    }

    private void select(int position) {
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int previous = currentPosition;
        if (listener != null) {
            listener.onTabSelected(position, previous);
        }
        tabs.get(position).setSelected(true);
        if (listener != null) {
            listener.onTabUnselected(previous);
        }
        if (previous >= 0 && previous < tabs.size()) {
            tabs.get(previous).setSelected(false);
        }
        currentPosition = position;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        listener = onTabSelectedListener;
    }

    /** Selects the tab at position once the bar is laid out, as a click on it would. */
    public void setCurrentItem(final int position) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < tabLayout.getChildCount()) {
                    tabLayout.getChildAt(position).performClick();
                }
            }
        });
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public TabItemView getItem(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        default void onTabUnselected(int position) {
        }

        default void onTabReselected(int position) {
        }
    }
}
