package app.ads3;

import adapter.InterstitialAdapter;

/**
 * Forwards the show result to the wrapped listener, if any.
 */
public final class ForwardingAdListener implements InterstitialAdapter.ShowListener {
    public final DelayedDismissListener listener;

    public ForwardingAdListener(DelayedDismissListener dismissListener) {
        this.listener = dismissListener;
    }

    @Override
    public final void onResult(boolean didShow) {
        if (listener != null) {
            listener.onResult(didShow);
        }
    }
}
