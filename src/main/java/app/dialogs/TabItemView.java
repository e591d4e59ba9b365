/*
 * Builds a bottom-tab cell in code: a centered column with an icon and a label, overlaid by an
 * unread-count badge and a small dot, both hidden at first. setSelected swaps the icon and the
 * label color between the normal and selected resources. setTabPosition selects the cell when it
 * becomes position 0. The unread count is kept only as badge text, so setUnreadCount and
 * getUnreadCount must agree on its format, including the overflow text used for counts over 99.
 */
package app.dialogs;

import app.params.PushMessageUtilsKt;
import app.video.FontLoader;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TabItemView extends FrameLayout {
    public final Activity activity;
    public final TextView badge;
    public final ImageView dot;
    public final ImageView icon;
    public final TextView label;
    /**
     * Label color resources: the normal one applies when unselected and the selected one when
     * selected; the constructor applies the normal one directly.
     */
    public final int normalColorRes = 2131099998;
    public final int normalIconRes;
    public final int selectedColorRes = 2131099781;
    public final int selectedIconRes;
    /**
     * Stays -1 until setTabPosition assigns a position.
     */
    public int tabPosition = -1;

    public TabItemView(Activity activity2, int normalIconRes2, int selectedIconRes2, String labelText) {
        super(activity2, null, 0);
        this.activity = activity2;
        this.normalIconRes = normalIconRes2;
        this.selectedIconRes = selectedIconRes2;
        // The background comes from a theme attribute, and the TypedArray is recycled as soon as
        // the drawable is read.
        TypedArray typedArray = activity2.obtainStyledAttributes(new int[]{2130969896});
        setBackgroundDrawable(typedArray.getDrawable(0));
        typedArray.recycle();
        LinearLayout linearLayout = new LinearLayout(activity2);
        // Orientation 1 is vertical and gravity 17 centers, so the icon sits above the label in
        // the middle of the cell.
        linearLayout.setOrientation(1);
        linearLayout.setGravity(17);
        LayoutParams params = new LayoutParams(-2, -2);
        params.gravity = 17;
        linearLayout.setLayoutParams(params);
        this.icon = new ImageView(activity2);
        // Unit 1 is dip, so the icon is 24dp square at any screen density.
        int size = (int) TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(size, size);
        this.icon.setImageResource(normalIconRes2);
        this.icon.setLayoutParams(params2);
        linearLayout.addView(this.icon);
        this.label = new TextView(activity2);
        this.label.setText(labelText);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
        params3.topMargin = (int) TypedValue.applyDimension(1, 2.0f, getResources().getDisplayMetrics());
        this.label.setTextSize(2, 12.0f);
        this.label.setTypeface(FontLoader.load(2131296264, getContext()));
        this.label.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, 2131099998));
        this.label.setLayoutParams(params3);
        linearLayout.addView(this.label);
        addView(linearLayout);

        int badgeWidth = dpToPx(activity2, 20.0f); // Badge height and minimum width in DP
        int horizontalPadding = dpToPx(activity2, 5.0f); // Horizontal padding in DP
        this.badge = new TextView(activity2);
        this.badge.setBackgroundResource(2131230985);
        this.badge.setMinWidth(badgeWidth); // Use minWidth to allow badge to expand as needed
        this.badge.setTextColor(Color.WHITE);
        this.badge.setPadding(horizontalPadding, 0, horizontalPadding, 0); // Adjust padding in DP
        this.badge.setGravity(Gravity.CENTER);

        // The badge is centered in the frame like the column, and its margins then shift it right
        // and up from that center.
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, badgeWidth);
        badgeParams.gravity = Gravity.CENTER; // Keeps the badge centered
        badgeParams.leftMargin = dpToPx(activity2, 17.0f); // Add left margin in DP
        badgeParams.bottomMargin = dpToPx(activity2, 14.0f); // Push the badge up by 14dp
        this.badge.setLayoutParams(badgeParams);
        this.badge.setVisibility(GONE);
        addView(this.badge);

        this.dot = new ImageView(activity2);
        int dotSize = dpToPx(activity2, 6.0f);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.gravity = Gravity.CENTER; // Centered gravity for relative positioning
        dotParams.leftMargin = dpToPx(activity2, 10.0f); // Set left margin to shift dot to the right
        dotParams.bottomMargin = dpToPx(activity2, 20.0f); // Shift dot slightly upward
        this.dot.setLayoutParams(dotParams);
        this.dot.setImageResource(2131232009);
        this.dot.setVisibility(GONE);
        addView(this.dot);
    }

    // Helper method to convert DP to pixels
    public static int dpToPx(Activity context, float dp) {
        // At a density of 3.0, 20dp gives 60 pixels; the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public int getTabPosition() {
        return this.tabPosition;
    }

    public int getUnreadCount() {
        // No text counts as zero unread.
        if (TextUtils.isEmpty(this.badge.getText())) {
            return 0;
        }
        // The overflow text written for counts over 99 maps back to 99, so setting 150 reads back
        // as 99.
        if (this.badge.getText().toString().equals(PushMessageUtilsKt.decodeString("", ""))) {
            return 99;
        }
        // Any other text that does not parse as an integer also reads as zero.
        try {
            return Integer.valueOf(this.badge.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }



    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            ImageView iconView = this.icon;
            iconView.setImageResource(this.selectedIconRes);
            this.label.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, this.selectedColorRes));
            return;
        }
        ImageView iconView = this.icon;
        iconView.setImageResource(this.normalIconRes);
        this.label.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, this.normalColorRes));
    }

    public void setTabPosition(int position) {
        this.tabPosition = position;
        // Only position 0 is selected here; other positions keep their current state and are not
        // deselected.
        if (position == 0) {
            setSelected(true);
        }
    }



    public void setUnreadCount(int unreadCount) {
        // A zero or negative count stores the text "0" and hides the badge, so getUnreadCount then
        // returns 0.
        if (unreadCount <= 0) {
            this.badge.setText(String.valueOf(0));
            this.badge.setVisibility(GONE);
        } else {
            this.badge.setVisibility(VISIBLE);
            // Counts over 99 show the overflow text; counts from 1 to 99 show as digits, so 5
            // shows as 5.
            if (unreadCount > 99) {
                this.badge.setText(PushMessageUtilsKt.decodeString("", ""));
            } else {
                this.badge.setText(String.valueOf(unreadCount));
            }
        }
    }
}
