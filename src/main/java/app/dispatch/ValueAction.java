/*
 * A Function0 whose kind selects a value. Kinds 0 and 1 use helpers on the target, and kind 2
 * returns a string resource. Any other kind marks the MainActivity's delay as elapsed and returns
 * Unit.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.hd_2;
import com.inmobi.media.lj_2;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

public final class ValueAction implements kotlin.jvm.functions.Function0 {
  public final Object target;
  public final int kind;

  public ValueAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 1:
        return lj_2.i((lj_2) target);

      case 0:
        return hd_2.a((hd_2) target);

      case 2:
        return ((Context) target).getString(2131951706);

      default:
        ((MainActivity) target).delayElapsed = true;
        return kotlin.Unit.INSTANCE;
    }
  }
}
