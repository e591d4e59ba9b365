package com.cylalor.faqlib.activity;

import android.view.View;

import faqutils.FAQUtils;

/** A tap on a FAQ question: opens its answer (reporting which one) or closes it. */
public final class FAQItemClickListener implements View.OnClickListener {

    public final FAQActivity.FaqItemAdapter adapter;
    public final int position;
    public final FAQActivity.FaqItem item;

    public FAQItemClickListener(FAQActivity.FaqItemAdapter adapter, int position, FAQActivity.FaqItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        boolean opened = adapter.expandStates.toggle(position);
        if (opened && view != null && item.viewProvider != null) {
            FAQUtils.logEvent(view.getContext(), "faq_item_click", item.viewProvider.contentId);
        }
        adapter.notifyDataSetChanged();
    }
}
