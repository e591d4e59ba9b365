/*
 * Runs one step of the home-screen start-up chain. When ConsentListeners.ready is set, it shows
 * the consent form held by the ConsentManager singleton and waits for that form's result before
 * calling the next step; otherwise it moves on at once. It shares static state with
 * ConsentListeners: ready decides whether the step does anything, pending marks a form in
 * progress, and the listeners queue holds the callback that resumes the chain when
 * ConsentListeners forwards the result.
 */
package app.chain;

import android.content.Context;

import app.consent.ConsentDismissListener;
import app.consent.ConsentManager;
import auth.Logger2;
import app.params.PushMessageUtilsKt;

import com.google.android.ump.ConsentForm;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户授权处理器 — 展示用户授权表单，结束后继续下一步
 */
public final class ConsentFormHandler implements IndexStep {

    @NotNull public final MainActivity activity;
    /**
     * Successor step; may stay null, in which case every exit path of execute simply ends the
     * chain.
     */
    @Nullable public IndexStep next;

    public ConsentFormHandler(@NotNull MainActivity activity) {
        PushMessageUtilsKt.decodeString("", "");
        this.activity = activity;
    }

    @Override
    public void execute() {
        // When consent is not marked ready, the form is skipped entirely and control passes
        // straight to the next step.
        if (!ConsentListeners.ready) {
            IndexStep cb = next;
            if (cb != null) cb.execute();
            return;
        }
        ConsentManager consent = ConsentManager.getInstance();
        consent.getClass();
        Context appCtx = activity.getApplicationContext();
        try {
            ConsentForm form = consent.consentForm;
            if (form != null) {
                // pending is raised only when a manager listener exists, because that listener,
                // being a ConsentListeners, is what later clears pending and drains the queue
                // where the resume callback waits.
                if (consent.listener != null) ConsentListeners.pending = true;
                form.show(activity, new ConsentDismissListener(consent, appCtx));
            } else {
                ConsentListeners listener = consent.listener;
                // No form loaded: the failure goes through the manager listener, which as a
                // ConsentListeners clears pending and resets the manager before the pending check
                // below runs.
                if (listener != null) listener.onFailure("consentForm is null");
            }
        } catch (Throwable e2) {
            // Any throw while showing is logged and reported the same way, with the exception
            // message appended.
            Logger2.logError(e2);
            ConsentListeners listener = consent.listener;
            if (listener != null) listener.onFailure(
                    "showConsentForm exception "
                            + e2.getMessage());
        }
        // 表单展示中时，等表单结束后再继续下一步
        if (ConsentListeners.pending) {
            // Both outcomes resume the chain identically, so a failed or dismissed form never
            // blocks later steps.
            ConsentListeners.listeners.add(new app.consent.ConsentCallback() {
                @Override
                public void onFailure(String s) {
                    IndexStep cb = next;
                    if (cb != null) cb.execute();
                }

                @Override
                public void onFinished(int i2) {
                    IndexStep cb = next;
                    if (cb != null) cb.execute();
                }
            });
        } else {
            IndexStep cb = next;
            if (cb != null) cb.execute();
        }
    }
}
