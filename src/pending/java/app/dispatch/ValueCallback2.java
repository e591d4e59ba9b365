package app.dispatch;

import android.widget.PopupWindow;

import com.inmobi.media.zc_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;

import kotlin.reflect.KProperty;

import popup.ListPopup;
import resultui.ResultBinding;
import toast.ShareToast;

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
        KProperty<Object>[] delegatedProperties = ExerciseResultActivity.delegatedProperties;
        if (reached) {
          ExerciseResultActivity activity = (ExerciseResultActivity) target;
          ResultBinding binding = activity.getBinding();
          String s = activity.getString(2131952838);
          ShareToast.show(activity, binding.root, s);
        }
        return kotlin.Unit.INSTANCE;
      }

      default: {
        PopupWindow popupWindow = ((ListPopup) target).popupWindow;
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
