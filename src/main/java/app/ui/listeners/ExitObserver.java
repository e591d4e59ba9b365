/*
 * Observer for a Boolean on the exit screen. True shows a message from a string resource through
 * ToastHelper in rootLayout; false shows nothing.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import toast.ToastHelper;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity;

public final class ExitObserver implements Observer {
     public final ExitActivity activity;
     public ExitObserver(ExitActivity a) {
        this.activity = a;

    }
    @Override
    public void onChanged(Object obj) {
        ExitActivity a = activity;
        // The cast and unboxing assume a non-null Boolean; a null value throws
        // NullPointerException.
        Boolean show = (Boolean) obj;
        if (show.booleanValue()) {
            ToastHelper.show(a, activity.rootLayout, a.getString(2131952838));
        } else {
            ExitActivity.Companion companion = ExitActivity.Companion;
        }
    }
}
