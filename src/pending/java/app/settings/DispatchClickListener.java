package app.settings;

import android.view.View;

import app.dialogs.DialogListener;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity;

import kotlin.reflect.KProperty;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                StatementWrapper holder = (StatementWrapper) target;
                DialogListener listener = holder.listener;
                androidx.appcompat.app.AppCompatDialog dialog = holder.dialog;
                if (dialog != null) {
                    try {
                        boolean showing = dialog.isShowing();
                        if (showing) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                KProperty<Object>[] properties = MyDailySettingActivity.delegatedProperties;
                ((MyDailySettingActivity) target).saveSettings();
                break;
            default:
                com.google.android.exoplayer2.ui.d_2.f_2 viewHolder = (com.google.android.exoplayer2.ui.d_2.f_2) target;
                int position = viewHolder.getAdapterPosition();
                com.google.android.exoplayer2.ui.d_2 controlView = viewHolder.this$0;
                View anchor = controlView.z;
                if (position == 0) {
                    controlView.d(controlView.g, anchor);
                } else if (position == 1) {
                    controlView.d(controlView.i, anchor);
                } else {
                    controlView.k.dismiss();
                }
        }
    }
}
