/*
 * Builds and shows two bottom-anchored pickers on one reusable Dialog: a horizontal list of music
 * apps and a reminder time picker. Both paths create the Dialog lazily, set their own content
 * view, wire the buttons, size the window with applyDialogSize, and allow dismissal by touching
 * outside. The app list, originalIndex and selectedIndex are public state that separate click
 * handlers read and write. The remembered app id lives in WorkoutSp's plan id, where -1 means
 * none.
 */
package app.dialogs;

import lib.framework.main.common.locale.RtlUtils;
import app.musicapps.AppChoiceItem;
import app.support.WorkoutAppList;
import app.ui.listeners2.ItemSelectListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.picker.ReminderPicker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.widget.RTLLayoutManager;

import ralrerio.dumbbellapp.homeworkout.ui.adapter.MusicAppChooseAdapter;

import java.util.ArrayList;

public final class PickerDialogs {
    public Context context;
    /**
     * Created on the first show call and reused afterwards; each show replaces its content view.
     */
    public Dialog dialog;
    public ArrayList musicApps;
    public int originalIndex;
    public int selectedIndex;

    public PickerDialogs() {
    }

    public PickerDialogs(Context context) {
        this.context = context;
    }

    /**
     * Uses the full screen width, or 80 percent of it in landscape (orientation 2); a 2400-pixel
     * landscape width gives 1920. The window sticks to the bottom edge, and the context must be an
     * Activity to reach its window manager.
     */
    public final void applyDialogSize(Dialog dialog2) {
        Window window = dialog2.getWindow();
        if (window != null) {
            window.setWindowAnimations(2132017152);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (int) ((float) dm.widthPixels * 1.0f);
        if (this.context.getResources().getConfiguration().orientation == 2) {
            lp.width = (int) (((float) dm.widthPixels * 1.0f) * 0.8f);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    public final Dialog showMusicAppDialog() {
        LinearLayoutManager layoutManager;
        if (this.dialog == null) {
            this.dialog = new Dialog(this.context, 2132017459);
        }
        // Right-to-left locales get their own layout and an RTLLayoutManager, while others use the
        // plain layout and LinearLayoutManager.
        if (RtlUtils.isRtl(this.context)) {
            this.dialog.setContentView(2131558714);
            layoutManager = new RTLLayoutManager(this.context);
        } else {
            this.dialog.setContentView(2131558713);
            layoutManager = new LinearLayoutManager(this.context);
        }
        RecyclerView recyclerView = (RecyclerView) this.dialog.findViewById(2131363544);
        CheckBox checkBox = (CheckBox) this.dialog.findViewById(2131362207);
        TextView tvRemember = (TextView) this.dialog.findViewById(2131364092);
        View leftBtn = this.dialog.findViewById(2131363996);
        tvRemember.setText(Html.fromHtml(this.context.getResources().getString(2131952679)));
        // Orientation 0 makes the app list scroll horizontally.
        layoutManager.setOrientation(0);
        recyclerView.setLayoutManager(layoutManager);
        // The stored plan id doubles as the remembered app id; -1 means nothing is remembered,
        // which leaves the checkbox unticked and the remember text hidden.
        final int lastVoiceAppId = WorkoutSp.INSTANCE.getPlanId();
        this.musicApps = WorkoutAppList.INSTANCE.getSortedWorkouts(lastVoiceAppId);
        MusicAppChooseAdapter adapter = new MusicAppChooseAdapter(this.musicApps, lastVoiceAppId, true, new ItemSelectListener() {
            @Override
            public final void onItemSelected(AppChoiceItem item, int position) {
                // The dialog closes before the launch. The remembered id changes only when
                // launchAppAndRecord reports success: it is set to the picked app if the checkbox
                // is ticked, and cleared to -1 otherwise.
                PickerDialogs.this.dialog.dismiss();
                if (WorkoutAppList.INSTANCE.launchAppAndRecord(PickerDialogs.this.context, item)) {
                    int voiceAppId = ((AppChoiceItem) PickerDialogs.this.musicApps.get(position)).appId;
                    if (checkBox.isChecked()) {
                        WorkoutSp.INSTANCE.setPlanId(voiceAppId);
                    } else {
                        WorkoutSp.INSTANCE.setPlanId(-1);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        checkBox.setChecked(lastVoiceAppId != -1);
        tvRemember.setVisibility(lastVoiceAppId == -1 ? View.GONE : View.VISIBLE);
        // From here on, the remember text follows the checkbox state.
        checkBox.setOnCheckedChangeListener(new VisibilityListener(tvRemember));
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PickerDialogs.this.dialog.dismiss();
            }
        });
        applyDialogSize(this.dialog);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
        return this.dialog;
    }

    /**
     * Seeds the picker with the given hour and minute and hands the picker and listener to the
     * confirm button's ReminderConfirmClick; the left button gets a DialogDismissClick.
     */
    public final void showReminderDialog(int hour, int minute, final TimeSelectListener listener) {
        if (this.dialog == null) {
            this.dialog = new Dialog(this.context, 2132017459);
        }
        this.dialog.setContentView(2131558738);
        final ReminderPicker reminderPicker = (ReminderPicker) this.dialog.findViewById(2131363545);
        View leftBtn = this.dialog.findViewById(2131363996);
        View rightBtn = this.dialog.findViewById(2131364091);
        reminderPicker.setTime(hour, minute);
        rightBtn.setOnClickListener(new ReminderConfirmClick(this, reminderPicker, listener));
        leftBtn.setOnClickListener(new DialogDismissClick(this));
        applyDialogSize(this.dialog);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    public interface TimeSelectListener {
        void onTimeSelected(int i, int i2);
    }
}
