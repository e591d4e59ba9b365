package lib.workout.app.framework.widget;

import com.cytevex.widget.setting.base.BaseItem;

/**
 * The coach gender row (CoachGenderView): which coach is chosen ({@link #isMan}), the title size
 * and the tip's colour; the listener hears of the user's choice.
 */
public class CoachGenderSetting extends BaseItem {

    /** Told when the user picks a coach. */
    public interface Listener {
        void onGenderChanged(boolean isMale);
    }

    public boolean isMan = true;
    /** Title size in sp; 0 keeps the layout's. */
    public float textSize;
    /** Colour resource of the tip's background; 0 for none. */
    public int tipColorRes;
    public Listener listener;

    public CoachGenderSetting() {
    }

    public CoachGenderSetting(int id) {
        super(id);
    }
}
