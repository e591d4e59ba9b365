/*
 * Handles a view click in one of three ways chosen by kind. Kind 0 forwards the Function1 target
 * and the view to Xg_2.a, kind 1 empties a clearable input, and any other kind confirms a profile
 * picker sheet.
 */
package app.dispatch;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.inmobi.media.Xg_2;

import inputs.ClearableInput;
import app.dialog.DateChangeListener;
import app.dialog.ProfilePickerSheet;

public final class ClickAction implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClickAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        Xg_2.a((kotlin.jvm.functions.Function1) target, view);
        return;
      case 1: {
        ClearableInput input = (ClearableInput) target;
        EditText editText = input.editText;
        // If the input has no EditText, neither the clear nor the onTextCleared notice happens.
        if (editText != null) {
          Editable s_editable = editText.getText();
          if (s_editable != null) {
            s_editable.clear();
          }

          input.onTextCleared();
        }

        return;
      }
      default: {
        ProfilePickerSheet profilePickerSheet = (ProfilePickerSheet) target;
        // The pickers are read first so that weight holds the chosen value before it is reported;
        // the sheet closes whether or not a listener is set.
        profilePickerSheet.readWeightFromPickers();
        DateChangeListener listener = profilePickerSheet.changeListener;
        if (listener != null) {
          double weight = profilePickerSheet.weight;
          listener.onProfileSelected(profilePickerSheet.unit, profilePickerSheet.selectedDateMillis, weight);
        }

        profilePickerSheet.dismiss();
        return;
      }
    }
  }
}
