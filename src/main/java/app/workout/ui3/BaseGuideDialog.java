/*
 * Abstract two-row guide dialog that tracks which of its two rows has been completed and logs the
 * outcome each time the dialog stops. Every click passes through onViewClicked, which dispatches
 * on the view id. One id programmatically clicks the first visible row still pending. Row clicks
 * set their done flag and post a 100 ms image refresh through DialogStateRunnable or
 * ImageUpdateRunnable. The autoClicking flag makes such a programmatic row click return before any
 * recording. The static logPrefix and logSuffix are shared by every instance; subclasses write
 * them before onStop reads them.
 */
package app.workout.ui3;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import codec.StringCodec;
import app.ui.dialog.BaseImageDialog;
import analytics.ActivityLogger;
import app.util2.BatteryOptimizationUtils;

public abstract class BaseGuideDialog extends BaseImageDialog {

    /**
     * Static, so it is shared by every dialog instance; WorkoutHintDialog rebuilds it in onStart,
     * and onStop puts it at the front of the logged text.
     */
    public static String logPrefix = "";

    /**
     * Static like logPrefix and appended directly after it in the message that onStop logs.
     */
    public static String logSuffix = "";

    /**
     * Set by bindContent and by a first-row click. While the first row is visible, it adds a
     * marker to the onStop log, and in onStart it selects the hint text when the second row is
     * gone.
     */
    public boolean firstDone;

    /**
     * Set only by a second-row click; while it is false, the auto-click branch picks the second
     * row once the first row is done.
     */
    public boolean secondDone;

    /**
     * True only between a programmatic performClick and the row handler it triggers; that handler
     * clears it and returns early, so a synthetic click is never stored in lastClicked.
     */
    public boolean autoClicking;

    /**
     * When true, the next click that reaches the end of onViewClicked stores its label in
     * lastClicked and clears this flag, so at most one click is captured per arming.
     */
    public boolean recordPending;

    /**
     * Gets a fixed text resource in onStart when only the first row is shown and it is already
     * done.
     */
    public TextView hintView;

    public int selection;

    /**
     * Starts empty, so onStop appends nothing for it until a click has been recorded.
     */
    public String lastClicked = "";

    public BaseGuideDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Marks the first step done and swaps the first and second images. DialogStateRunnable also
     * runs it 100 ms after a first-row click, and PermissionDialogHelper runs it when the battery
     * exemption is already granted.
     */
    @Override
    public final void bindContent() {
        this.firstDone = true;
        this.firstImage.setImageResource(2131232155);
        this.secondImage.setImageResource(2131232151);
    }

    /**
     * Computes a label str for the clicked id, empty for unknown ids, then optionally records it.
     * Listeners in this package call it directly, so clicks on other views also reach the
     * recording step.
     */
    @Override
    public final void onViewClicked(View view) {
        String str;
        int id = view.getId();
        if (id == 2131364000) {
            // Clicks the first row that still needs handling on the user's behalf.
            if (this.firstRow.getVisibility() == 0 && !this.firstDone) {
                this.autoClicking = true;
                this.firstRow.performClick();
            } else if (this.secondRow.getVisibility() == 0 && !this.secondDone) {
                this.autoClicking = true;
                this.secondRow.performClick();
            } else if (this.firstRow.getVisibility() == 0 && BatteryOptimizationUtils.isIgnoringBatteryOptimizations(getContext())) {
                // Fallback: a first row that is already done is clicked again, but only if the app
                // is already exempt from battery optimizations.
                this.autoClicking = true;
                this.firstRow.performClick();
            }
            // This branch never returns early, so its own label can still be recorded after it has
            // triggered an auto-click.
            str = StringCodec.decode("", "");
        } else if (id == 2131363994) {
            str = StringCodec.decode("", "");
        } else if (id == 2131363841) {
            // The second row's image swap is posted on the row to run 100 ms later instead of
            // running inline.
            this.secondDone = true;
            this.secondRow.postDelayed(new ImageUpdateRunnable(this), 100L);
            str = StringCodec.decode("", "");
            // A click produced by the auto-click branch stops here, leaving recordPending and
            // lastClicked untouched.
            if (this.autoClicking) {
                this.autoClicking = false;
                return;
            }
        } else if (id == 2131363840) {
            this.firstDone = true;
            this.firstRow.postDelayed(new DialogStateRunnable(this), 100L);
            str = StringCodec.decode("", "");
            if (this.autoClicking) {
                this.autoClicking = false;
                return;
            }
        } else {
            str = "";
        }
        if (this.recordPending) {
            this.lastClicked = str;
            this.recordPending = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow can return null, hence the guard. -2 is WRAP_CONTENT, so the dialog sizes
        // itself to its content.
        if (window != null) {
            window.setLayout(-2, -2);
            window.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), 2131100721));
        }
        // Visibility 0 is VISIBLE and 8 is GONE: the hint changes only when the first row alone is
        // shown and already done.
        if (this.firstRow.getVisibility() == 0 && this.secondRow.getVisibility() == 8 && this.firstDone) {
            this.hintView.setText(2131951998);
        }
    }

    /**
     * Builds one log line per stop: a decoded base, then the recorded click label if there is one,
     * then one marker for each visible completed row. ActivityLogger receives it preceded by
     * logPrefix, logSuffix and a separator.
     */
    @Override
    public final void onStop() {
        super.onStop();
        StringBuilder builder = new StringBuilder(StringCodec.decode("", ""));
        if (this.lastClicked.length() > 0) {
            builder.append(StringCodec.decode("", ""));
            builder.append(this.lastClicked);
        }
        if (this.firstRow.getVisibility() == 0 && this.firstDone) {
            builder.append(StringCodec.decode("", ""));
        }
        if (this.secondRow.getVisibility() == 0 && this.secondDone) {
            builder.append(StringCodec.decode("", ""));
        }
        ActivityLogger.log(getContext(), StringCodec.decode("", ""), logPrefix + logSuffix + StringCodec.decode("", "") + builder.toString());
    }
}
