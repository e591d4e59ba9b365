package unnamed;

import android.view.View;

import com.zaldadex.workout.framework.widget.CoachGenderView;

import lib.workout.app.framework.widget.CoachGenderSetting;

/**
 * The coach cards of the coach gender row, chosen by [type]: 0 the man's card, 1 the woman's. A
 * tap selects the card, stores the choice in the setting and tells its listener (only when the
 * choice changes).
 */
public final class CoachGenderClickListener implements View.OnClickListener {

    public final int type;
    public final CoachGenderView view;
    public final CoachGenderSetting setting;

    public CoachGenderClickListener(int type, CoachGenderView view, CoachGenderSetting setting) {
        this.type = type;
        this.view = view;
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        boolean male = type == 0;
        if (male) {
            view.selectMan();
        } else {
            view.selectWoman();
        }
        if (setting.isMan == male) {
            return;
        }
        setting.isMan = male;
        if (setting.listener != null) {
            setting.listener.onGenderChanged(male);
        }
    }
}
