package app.dispatch;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.inmobi.media.Xg_2;

import inputs.ClearableInput;
import profile.ProfileListener;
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
        Xg_2.a((fn.UnaryFn) target, view);
        return;
      case 1: {
        ClearableInput input = (ClearableInput) target;
        EditText editText = input.editText;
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
        profilePickerSheet.commitInput();
        ProfileListener listener = profilePickerSheet.listener;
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
