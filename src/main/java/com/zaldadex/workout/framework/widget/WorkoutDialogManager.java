/*
 * Builds and shows the workout screen's dialogs from one context: a quit confirmation, a bottom
 * sheet for choosing a music player app and a bottom-sheet time picker. The music and time pickers
 * share the one dialog field, which is created on first use and given fresh content on each call.
 * Both pass through setDialogLayout for full width at the bottom with the action sheet animation.
 * The music sheet reads and writes the default player id in MusicPreferences, where -1 means no
 * default. setDialogLayout casts the context to Activity to read the screen size, so those two
 * dialogs need an activity context.
 */
package com.zaldadex.workout.framework.widget;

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
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.picker.ReminderPicker;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MusicAppChooseAdapter;

import lib.framework.main.common.locale.RtlUtils;
import lib.workout.app.framework.MusicAppHelper;
import app.musicapps.AppChoiceItem;
import lib.workout.app.framework.data.MusicPreferences;

import java.util.List;

import app.ui.listeners2.ItemSelectListener;

public class WorkoutDialogManager {
  public Context context;
  public Dialog dialog;
  public int selectedMusicId;
  /**
   * Filled by showMusicDialog and read by its selection callback to turn a position into an app
   * id.
   */
  public java.util.ArrayList<AppChoiceItem> musicApps;//音乐播放器
  public int requestCode;

  public WorkoutDialogManager(Context context) {
    this.context = context;
  }

  /**
   * 设置dialog布局
   *
   * @param dialog 弹出的dialog
   * @param w 占屏幕的百分比
   * @param h 占屏幕的百分比
   * @param gravity 布局位置
   * @param flag 动画效果
   */
  public final void setDialogLayout(Dialog dialog, float w, float h, int gravity, boolean flag) {
    //获取dialog所在的窗体
    Window dialogWindow = dialog.getWindow();
    if (dialogWindow != null) {
      if (flag) dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置动画
    }
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    DisplayMetrics d = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(d); //获取屏幕尺寸
    // A value of -1 keeps the window's current size on that axis; otherwise the fraction scales
    // the screen size, e.g. w = 1f on a 1080-pixel-wide screen gives a width of 1080.
    if (w != -1) {
      lp.width = (int) (d.widthPixels * w); //宽度
    }
    if (h != -1) {
      lp.height = (int) (d.heightPixels * h); //高度
    }
    dialogWindow.setGravity(gravity);
    dialogWindow.setAttributes(lp);
  }

  /**
   * Asks whether to quit the workout: Quit closes the workout screen (the context's activity),
   * Cancel closes the dialog. The caller is told of either through the dialog's dismiss listener.
   */
  public Dialog showQuitDialog() {
    Dialog quitDialog = new androidx.appcompat.app.AlertDialog.Builder(context)
        .setMessage(R.string.sdk_exit_workout_ask)
        .setPositiveButton(R.string.exit_positive, (d, which) -> {
          // Only an Activity context is finished; otherwise Quit just closes the dialog.
          if (context instanceof Activity) ((Activity) context).finish();
        })
        .setNegativeButton(R.string.quit_cancel, (d, which) -> d.dismiss())
        .create();
    quitDialog.show();
    return quitDialog;
  }

  public Dialog showMusicDialog() {
    // setContentView replaces whatever an earlier call put in the shared dialog.
    if (dialog == null) {
      dialog = new Dialog(context, R.style.CommonDialog_none_bg);
    }
    LinearLayoutManager layoutManager;
    if (RtlUtils.isRtl(context)) {
      dialog.setContentView(R.layout.dialog_choose_music_player_r2l);
      layoutManager = new RTLLayoutManager(context);
    } else {
      dialog.setContentView(R.layout.dialog_choose_music_player);
      layoutManager = new LinearLayoutManager(context);
    }
    RecyclerView mRecyclerView = dialog.findViewById(R.id.recycler_view);
    final CheckBox cbSetDefault = dialog.findViewById(R.id.cb_set_default);
    final TextView tvDes = dialog.findViewById(R.id.tv_set_default_des);
    View tvCancel = dialog.findViewById(R.id.tv_cancer);

    tvDes.setText(Html.fromHtml(context.getResources().getString(R.string.set_as_default_des)));
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    mRecyclerView.setLayoutManager(layoutManager);

    int defaultMusicId = MusicPreferences.INSTANCE
            .getSelectedMusicId();
    // The list is built around the stored default id, which the adapter also receives.
    musicApps = MusicAppHelper.getMusicApps(defaultMusicId);
    MusicAppChooseAdapter musicAppChoose =
            new MusicAppChooseAdapter(musicApps, defaultMusicId, true,
                    new ItemSelectListener() {
                      @Override
                      public void onItemSelected(@NonNull AppChoiceItem musicAppInfo, int position) {
                        // The sheet closes first, and preferences change only if applyMusicApp
                        // reports success: the chosen id is stored when the box is checked, or -1
                        // otherwise. For example, picking id 3 with the box ticked stores 3, and
                        // the next sheet opens with the box checked.
                        dialog.dismiss();
                        if (MusicAppHelper.applyMusicApp(context, musicAppInfo)) {
                          int musicId = musicApps.get(position).id;
                          if (cbSetDefault.isChecked()) {
                            MusicPreferences.INSTANCE
                                    .setSelectedMusicId(musicId);
                          } else {
                            MusicPreferences.INSTANCE
                                    .setSelectedMusicId(-1);
                          }
                        }
                      }
                    }
            );
    mRecyclerView.setAdapter(musicAppChoose);

    // The checkbox and description start out reflecting whether a default player is saved.
    cbSetDefault.setChecked(defaultMusicId != -1);
    tvDes.setVisibility(defaultMusicId == -1 ? View.GONE : View.VISIBLE);

    cbSetDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        tvDes.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      }
    });
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    // Full screen width, height left as is, anchored at the bottom with the animation.
    setDialogLayout(dialog, 1f, -1f, Gravity.BOTTOM, true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    return dialog;
  }

  public Dialog showTimePickerDialog(int hour, int progress, OnTimeSelectedListener listener) {
    if (dialog == null) {
      dialog = new Dialog(context, R.style.CommonDialog_none_bg);
    }
    dialog.setContentView(R.layout.dialog_time_picker);
    final ReminderPicker picker = (ReminderPicker) dialog.findViewById(R.id.reminderPicker);
    View tvCancel = dialog.findViewById(R.id.tv_cancer);
    View tvSave = dialog.findViewById(R.id.tv_save);
    picker.setTime(hour, progress);
    // Save reads the picker's hour and minute, reports them to the listener if one is set, then
    // dismisses.
    tvSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ReminderPicker.HMData time = picker.getTime();
        if (listener != null) {
          listener.onTimeSet(time.getHour(), time.getMinute());
        }
        dialog.dismiss();
      }
    });
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    setDialogLayout(dialog, 1f, -1f, Gravity.BOTTOM, true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    return dialog;
  }

  /**
   * onTimeSet receives the picker's hour and minute; the second parameter carries the minute.
   */
  public interface OnTimeSelectedListener {
    void onTimeSet(int hour, int progress);
  }
}
