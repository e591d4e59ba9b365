package com.cylalor.faqlib.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.parcel.HtmlText;
import app.parcel.ListPayload;
import common.FaqLoader;
import faqdata.FAQContent;
import lib.framework.main.common.locale.RtlUtils;

/**
 * Turns the loaded FAQ groups into the screen's rows (a title row per group, then a row per
 * question) and tabs (one per group, spanning its rows), and shows them on the main thread,
 * opening the tab and question the intent asked for. A screen with no groups closes.
 */
public final class FAQDataCallback implements FaqLoader.Callback {

    public final FAQActivity activity;

    public FAQDataCallback(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.finish();
    }

    @Override
    public void onResult(ArrayList list) {
        final List<FAQActivity.FaqItem> items = new ArrayList<>();
        final List<FAQActivity.Section> sections = new ArrayList<>();
        int targetItem = -1;
        for (int i = 0; i < list.size(); i++) {
            ListPayload group = (ListPayload) list.get(i);
            FAQActivity.Section section = activity.new Section(group.caption, text(group.author), items.size());
            sections.add(section);
            items.add(activity.new FaqItem(text(group.source), group.caption, i, group.author));
            List tags = group.tags;
            for (int j = 0; j < tags.size(); j++) {
                HtmlText question = (HtmlText) tags.get(j);
                if (i == activity.initialTab && j == activity.initialItem) {
                    targetItem = items.size();
                }
                items.add(activity.new FaqItem(new FAQContent(question.text, question.getLabel(), question.html)));
            }
            section.endPosition = items.size() - 1;
        }
        final int openItem = targetItem;
        activity.runOnUiThread(() -> show(items, sections, openItem));
    }

    /** The string resource of that name, or the name itself when there is none. */
    private String text(String key) {
        if (key == null) {
            return "";
        }
        Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }

    private void show(List<FAQActivity.FaqItem> items, List<FAQActivity.Section> sections, int openItem) {
        if (activity.isFinishing() || activity.isDestroyed() || activity.recyclerView == null) {
            return;
        }
        activity.items.clear();
        activity.items.addAll(items);
        activity.sections.clear();
        activity.sections.addAll(sections);

        if (activity.tabView != null) {
            activity.tabView.setLayoutManager(new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, RtlUtils.isRtl(activity)));
            activity.tabAdapter = activity.new TabAdapter(activity.sections);
            activity.tabView.setAdapter(activity.tabAdapter);
        }

        activity.layoutManager = new LinearLayoutManager(activity);
        activity.recyclerView.setLayoutManager(activity.layoutManager);
        activity.itemAdapter = activity.new FaqItemAdapter(activity.items);
        activity.recyclerView.setAdapter(activity.itemAdapter);
        activity.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = activity.layoutManager;
                if (manager == null) {
                    return;
                }
                FAQActivity.updateSelectedTab(activity, manager.findFirstVisibleItemPosition(),
                        manager.findLastVisibleItemPosition());
            }
        });

        int tab = activity.initialTab;
        if (tab >= 0 && tab < activity.sections.size()) {
            if (activity.tabAdapter != null && activity.tabAdapter.selectedIndex != tab) {
                activity.tabAdapter.selectedIndex = tab;
                activity.tabAdapter.notifyDataSetChanged();
            }
            activity.selectTab(tab);
            if (openItem >= 0) {
                activity.layoutManager.scrollToPositionWithOffset(openItem, 0);
                activity.itemAdapter.expandStates.toggle(openItem);
                activity.itemAdapter.notifyDataSetChanged();
            } else {
                activity.scrollToSection(tab);
            }
        }
    }
}
