// Stand-in for RecyclerTabLayout (com.nshmura.recyclertablayout), not served by Maven Central: a
// horizontal RecyclerView of tabs for a ViewPager that follows the selected page.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {
    protected Adapter<?> mAdapter;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        mAdapter = adapter;
        final ViewPager viewPager = adapter.getViewPager();
        setAdapter(adapter);
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        if (mAdapter == null) {
            return;
        }
        int previous = mAdapter.getCurrentIndicatorPosition();
        mAdapter.setCurrentIndicatorPosition(position);
        if (previous >= 0) {
            mAdapter.notifyItemChanged(previous);
        }
        mAdapter.notifyItemChanged(position);
        scrollToPosition(position);
    }

    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        protected ViewPager mViewPager;
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }
}
