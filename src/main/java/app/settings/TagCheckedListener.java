/*
 * Check-change listener for feedback tag buttons that keeps the activity's selected tag ids, keyed
 * by button id, in an insertion-ordered set. After each change, an empty set hides the summary
 * text and disables submit. Otherwise it shows the text, enables submit and fills the text with
 * one label per tag, in selection order, joined by spaces.
 */
package app.settings;

import android.widget.CompoundButton;

import app.support.FeedbackHelper;
import app.params.PushMessageUtilsKt;

import com.zaldadex.workout.framework.feature.me.NewFeedbackActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.reflect.KProperty;

public final class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NewFeedbackActivity activity;

    public TagCheckedListener(NewFeedbackActivity newFeedbackActivity) {
        this.activity = newFeedbackActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int compoundButtonId = compoundButton.getId();
        NewFeedbackActivity newFeedbackActivity = this.activity;
        LinkedHashSet<Integer> linkedHashSet = newFeedbackActivity.selectedTags;
        if (z) {
            Integer addedId = compoundButtonId;
            // Adding an id already in the set leaves it unchanged, so a tag never gets two labels.
            linkedHashSet.add(addedId);
        } else {
            Integer removedId = compoundButtonId;
            linkedHashSet.remove(removedId);
        }
        if (linkedHashSet.isEmpty()) {
            // 8 is View.GONE, so the hidden text takes no layout space.
            newFeedbackActivity.getBinding().selectedTagsText.setVisibility(8);
            newFeedbackActivity.updateSubmitButton(false);
        } else {
            // 0 is View.VISIBLE.
            newFeedbackActivity.getBinding().selectedTagsText.setVisibility(0);
            newFeedbackActivity.updateSubmitButton(true);
            Iterable iterable1 = (Iterable)linkedHashSet;
            // Capacity comes from the set's size, with 10 as the fallback for non-collections.
            Collection collection1 = (Collection)new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(linkedHashSet, 10));
            for (Object object1 : iterable1) {
                Integer tagId = ((Number)object1).intValue();
                // Each label is the prefix string followed by the menu string FeedbackHelper
                // returns for that id.
                collection1.add(PushMessageUtilsKt.decodeString("", "") + FeedbackHelper.getStringForMenuId(tagId, newFeedbackActivity));
            }
            List list = (List)collection1;
            // A limit of -1 means no truncation, so the "..." marker never appears; two tags give
            // their two labels separated by one space.
            String joined = kotlin.collections.CollectionsKt.joinToString(list, (CharSequence)" ", "", "", -1, "...", null);
            newFeedbackActivity.getBinding().selectedTagsText.setText((CharSequence)joined);
        }
    }
}
