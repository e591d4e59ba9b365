/*
 * Serves as one click listener for two cases chosen by kind: kind 0 passes a Function1 target and
 * the clicked view to Xg_2.f, and any other kind closes a WeightPickerSheet2.
 */
package app.dispatch;

import app.dialog.WeightPickerSheet2;

import android.view.View;

import com.inmobi.media.Xg_2;

import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Xg_2.f((Function1) this.target, view);
                return;
            default:
                ((WeightPickerSheet2) this.target).dismiss();
                return;
        }
    }
}
