/*
 * Shows a text view while a compound button is checked and removes it from layout while unchecked.
 */
package app.dialogs;

import android.widget.CompoundButton;
import android.widget.TextView;

public final class VisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView textView;

    public VisibilityListener(TextView textView2) {
        this.textView = textView2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 0 is VISIBLE and 8 is GONE.
        this.textView.setVisibility(isChecked ? 0 : 8);
    }
}
