/*
 * A Function1 that reacts to its one argument according to kind. Kind 0 passes the captured int
 * array and the argument to zc_2.a, kind 1 shows a toast when the argument is true, and any other
 * kind closes a hint popup.
 */
package app.dispatch;

import android.widget.PopupWindow;

import com.inmobi.media.zc_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;

import app.workout.ui3.HintPopup;
import databinding.ExerciseResultBinding;
import toast.ToastHelper;

public final class ValueCallback2 implements kotlin.jvm.functions.Function1 {
  public final Object target;
  public final int kind;

  public ValueCallback2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke(Object p1) {
    switch (kind) {
      case 0:
        return zc_2.a((int[]) target, (com.inmobi.media.I2_2) p1);
      case 1: {
        Boolean reached = (Boolean) p1;
        // Unboxing makes a null argument throw NullPointerException here; false does nothing.
        if (reached) {
          ExerciseResultActivity activity = (ExerciseResultActivity) target;
          ExerciseResultBinding binding = activity.getBinding();
          String s = activity.getString(2131952838);
          ToastHelper.show(activity, binding.root, s);
        }
        return kotlin.Unit.INSTANCE;
      }

      default: {
        PopupWindow popupWindow = ((HintPopup) target).getPopupWindow();
        // The isShowing check skips dismiss on a popup that is already closed.
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
