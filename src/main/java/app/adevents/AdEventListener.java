package app.adevents;

import android.content.Context;

/** Events of one ad request as the screen that asked for it sees them: loaded, closed, clicked, failed. */
public interface AdEventListener {
    void onLoaded(Context context);

    void onClosed(Context context);

    void onClicked(Context context);

    void onFailed();
}
