/*
 * Dialog fragment showing a date picker set to today, with Cancel and Set buttons. onAttach keeps
 * the host activity, and onCreate picks a no-title style. onCreateView then inflates the layout,
 * starts the picker with a change listener, recolours its dividers and hands this fragment to the
 * button listeners.
 */
package com.zaldadex.workout.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import ralrerio.dumbbellapp.homeworkout.R;

import lib.workout.app.framework.widget.DatePickerCancelListener;
import lib.workout.app.framework.widget.DatePickerChangeListener;
import lib.workout.app.framework.widget.DatePickerSetListener;

import java.lang.reflect.Field;
import java.util.Calendar;

public class SMDatePickerDialog extends DialogFragment {

  public static final int defaultPickerValue = 0;

  public Activity mActivity;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Kept for onCreateView, which passes it to setDividerDrawable; the fragment lifecycle runs
    // onAttach before onCreateView.
    mActivity = activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.v7_alert_dialog_theme); // STYLE_NO_TITLE将dialog的标题去掉
  }

  public DatePicker date_pick;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.date_picker, null);
    date_pick = (DatePicker) view.findViewById(R.id.date_pick);
    Button mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
    Button mBtnSet = (Button) view.findViewById(R.id.btn_set);
    // Stops the picker from saving and restoring its own state along with the hierarchy, so a
    // recreated dialog starts again from today's date.
    date_pick.setSaveFromParentEnabled(false);
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(System.currentTimeMillis());
    // Calendar months count from 0, as DatePicker expects, so a date in March passes month 2.
    date_pick.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
        new DatePickerChangeListener(this));
    setDividerDrawable(mActivity, date_pick);
    mBtnCancel.setOnClickListener(new DatePickerCancelListener(this));
    mBtnSet.setOnClickListener(new DatePickerSetListener(this));
    getDialog().getWindow()
        .setBackgroundDrawableResource(R.drawable.dialog_material_background_light);
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return view;
  }


  /**
   * change divider color
   */
  public void setDividerDrawable(Context context, ViewGroup group) {
    // Walks every child and recurses into nested view groups, so NumberPickers at any depth are
    // reached.
    int count = group.getChildCount();
    for (int i = 0; i < count; i++) {
      View v = group.getChildAt(i);
      if (v instanceof NumberPicker) {
        NumberPicker picker = (NumberPicker) v;
        // Finds the field by name through reflection; if no field has that name nothing changes,
        // and a failed set is only logged, leaving the default divider.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field f : fields) {
          if (f.getName()
              .equals("mSelectionDivider")) {
            f.setAccessible(true);
            try {
              f.set(picker, context.getResources()
                  .getDrawable(R.drawable.time_picker_divider));
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            } catch (IllegalArgumentException e) {
              e.printStackTrace();
            } catch (Resources.NotFoundException e) {
              e.printStackTrace();
            }
          }
        }
      } else if (v instanceof ViewGroup) {
        setDividerDrawable(context,(ViewGroup) v);
      }
    }
  }

}
