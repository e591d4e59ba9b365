/*
 * Restyles each tab of the action info fragment's TabLayout by giving it Material's text-tab
 * layout, its capitalized title at 16 sp, and the selected or unselected colour and typeface. The
 * choice depends on whether the tab is the selected position. It does nothing once the fragment is
 * no longer added.
 */
package app.exercise.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.support.StringCaseKt;

import com.google.android.material.tabs.TabLayout;


public final class TabTextStyler implements Runnable {
    public final int selectedColor;
    public final Typeface selectedTypeface;
    public final ActionInfoFragment this$0;
    public final int unselectedColor;
    public final Typeface unselectedTypeface;

    public TabTextStyler(ActionInfoFragment actionInfoFragment, int selectedColor, Typeface selectedTypeface, int unselectedColor, Typeface unselectedTypeface) {
        this.this$0 = actionInfoFragment;
        this.selectedColor = selectedColor;
        this.selectedTypeface = selectedTypeface;
        this.unselectedColor = unselectedColor;
        this.unselectedTypeface = unselectedTypeface;
    }

    @Override
    public final void run() {
        if (this.this$0.isAdded()) {
            // The tab count is taken once before the loop, and the selected position is read again
            // for each tab.
            int tabCount = this.this$0.getBinding().tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = this.this$0.getBinding().tabLayout.getTabAt(i);
                View view = null;
                if (tab != null) {
                    // Inflating a fresh custom view each time discards the previous label, so
                    // repeated runs do not stack views.
                    tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text);
                }
                if (tab != null) {
                    view = tab.getCustomView();
                }
                // Tabs that are null or whose custom view is not a TextView are skipped rather
                // than cast.
                if (!(view instanceof TextView)) {
                    view = null;
                }
                TextView textView = (TextView) view;
                if (textView != null) {
                    // buildTabTitles is called again for every tab and entry i is used, so its
                    // list must follow the tab order and have an entry for each tab.
                    textView.setText(StringCaseKt.capitalize((String) this.this$0.buildTabTitles().get(i)));
                    textView.setTextSize(16.0f);
                    // Example: if position 2 of four tabs is selected, only tab 2 uses the
                    // selected colour and typeface.
                    if (i == this.this$0.getBinding().tabLayout.getSelectedTabPosition()) {
                        textView.setTextColor(this.selectedColor);
                        textView.setTypeface(this.selectedTypeface);
                    } else {
                        textView.setTextColor(this.unselectedColor);
                        textView.setTypeface(this.unselectedTypeface);
                    }
                }
            }
        }
    }
}
