package com.cylalor.faqlib.activity;

import android.view.View;

/** A tap on a FAQ tab: selects it and scrolls the list to its group. */
public final class FAQTabClickListener implements View.OnClickListener {

    public final FAQActivity.TabAdapter adapter;
    public final int position;

    public FAQTabClickListener(FAQActivity.TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        FAQActivity activity = activityOf(view);
        if (activity != null) {
            activity.scrollToSection(position);
            activity.selectTab(position);
        }
    }

    private static FAQActivity activityOf(View view) {
        android.content.Context context = view == null ? null : view.getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof FAQActivity) {
                return (FAQActivity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
