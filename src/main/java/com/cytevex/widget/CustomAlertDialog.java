/*
 * Extends the AlertDialog builder so that showing a dialog also applies theme fonts to its
 * message, prompt field, title and both buttons. show() first lets the base builder create and
 * display the dialog, because the views looked up here only exist after that. It then reads three
 * font resource ids from a custom style and sets a typeface wherever an id is present.
 */
package com.cytevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import ralrerio.dumbbellapp.homeworkout.R;

import lib.res.attr.dialog.AlertDialogStyleable;

public class CustomAlertDialog extends AlertDialog {
  protected CustomAlertDialog() {
    super(null);
  }

  public static class Builder extends AlertDialog.Builder {
    public Builder(Context activity) {
      super(activity);
    }

    @Override
    public AlertDialog.Builder setMessage(int messageId) {
      return super.setMessage(messageId);
    }

    @Override
    public AlertDialog show() {
      AlertDialog dialog = super.show();
      // Any failure while styling is caught and printed, so the caller still gets the shown
      // dialog, with default fonts where styling did not finish.
      try {
        // The indices below follow the order of the FONTS attribute array: 0 for the buttons, 1
        // for the message and prompt, 2 for the title. A missing attribute yields 0, which the
        // later checks treat as no font.
        TypedArray arr = getContext().getTheme().obtainStyledAttributes(R.style.customAlertDialogTheme, AlertDialogStyleable.FONTS);
        int messageFontId = arr.getResourceId(1, 0);
        int buttonFontId = arr.getResourceId(0, 0);
        int titleFontId = arr.getResourceId(2, 0);
        // The TypedArray is recycled as soon as the ids are read, before any view work that might
        // throw.
        arr.recycle();

        TextView messageTextView = (TextView) dialog.findViewById(android.R.id.message);
        TextView titleTextView = (TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        Button positiveButton = (Button) dialog.findViewById(android.R.id.button1);
        Button negativeButton = (Button) dialog.findViewById(android.R.id.button2);
        EditText promptEditText = (EditText) dialog.findViewById(android.R.id.edit);

        if (messageFontId > 0) {
          Typeface type = ResourcesCompat.getFont(getContext(), messageFontId);
          if (messageTextView != null) {
            messageTextView.setTypeface(type);
          }
          if (promptEditText != null) {
            promptEditText.setTypeface(type);
          }
        }
        if (titleFontId > 0) {
          Typeface type = ResourcesCompat.getFont(getContext(), titleFontId);
          titleTextView.setTypeface(type);
        }
        if (buttonFontId > 0) {
          Typeface type = ResourcesCompat.getFont(getContext(), buttonFontId);
          positiveButton.setTypeface(type);
          negativeButton.setTypeface(type);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return dialog;
    }
  }
}
