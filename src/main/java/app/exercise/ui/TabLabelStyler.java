/*
 * Restyles every tab of the exercise info fragment's TabLayout. Each tab gets Material's text-tab
 * layout as its custom view, its title capitalized at 16 sp, and the selected or unselected colour
 * and typeface depending on whether it is the selected tab. Nothing happens if the fragment is no
 * longer added.
 */
package app.exercise.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.support.StringCaseKt;

import com.google.android.material.tabs.TabLayout;

public final class TabLabelStyler implements Runnable {
    public final ExerciseInfoFragment fragment;
    public final int selectedColor;
    public final Typeface selectedTypeface;
    public final int unselectedColor;
    public final Typeface unselectedTypeface;

    public TabLabelStyler(ExerciseInfoFragment exerciseInfoFragment, int selectedColor, Typeface selectedTypeface, int unselectedColor, Typeface unselectedTypeface) {
        this.fragment = exerciseInfoFragment;
        this.selectedColor = selectedColor;
        this.selectedTypeface = selectedTypeface;
        this.unselectedColor = unselectedColor;
        this.unselectedTypeface = unselectedTypeface;
    }

    @Override
    public final void run() {
        ExerciseInfoFragment.Companion companion = ExerciseInfoFragment.Companion;
        if (this.fragment.isAdded()) {
            // The count is read once, so tabs added during the loop are not styled.
            int tabCount = this.fragment.getBinding().tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = this.fragment.getBinding().tabLayout.getTabAt(i);
                View view = null;
                if (tab != null) {
                    // Setting the custom view on every run replaces any earlier one, so running
                    // again rebuilds each label from the layout.
                    tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text);
                }
                if (tab != null) {
                    view = tab.getCustomView();
                }
                // A null tab, or a custom view that is not a TextView, leaves that tab unstyled
                // instead of failing the cast below.
                if (!(view instanceof TextView)) {
                    view = null;
                }
                TextView textView = (TextView) view;
                if (textView != null) {
                    // Titles are read by tab position, so the fragment's title list must follow
                    // the tab order and hold at least tabCount entries.
                    textView.setText(StringCaseKt.capitalize((String) this.fragment.getTabTitles().get(i)));
                    // setTextSize with a float uses scaled pixels, so the label follows the user's
                    // font size setting.
                    textView.setTextSize(16.0f);
                    // Example: with three tabs and position 1 selected, tab 1 gets the selected
                    // colour and typeface, and tabs 0 and 2 get the unselected pair.
                    if (i == this.fragment.getBinding().tabLayout.getSelectedTabPosition()) {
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
