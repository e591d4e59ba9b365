/*
 * EditText that keeps a plain cursor at the end of its text: whenever the selection collapses to a
 * single point, it is moved to the text length. Ranged selections are left alone, and failures are
 * only logged.
 */
package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {
  public LastInputEditText(Context context) {
    super(context);
  }

  public LastInputEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    if (selStart == selEnd) {
      try {
        setSelection(getText().length());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
