package mobile.app.ui.adapter.listener;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A tap on the row of a switched-off daily card turns its switch on (as a tap on the switch
 * itself does), which moves the card back among the shown ones.
 */
public final class ToggleSwitchClickListener implements View.OnClickListener {
    private final CompoundButton cardSwitch;

    public ToggleSwitchClickListener(CompoundButton cardSwitch) {
        this.cardSwitch = cardSwitch;
    }

    @Override
    public void onClick(View v) {
        if (cardSwitch == null || cardSwitch.getVisibility() != View.VISIBLE) {
            return;
        }
        // pressed while toggling, so the switch's listener takes it as the user's change
        cardSwitch.setPressed(true);
        cardSwitch.toggle();
        cardSwitch.setPressed(false);
    }
}
