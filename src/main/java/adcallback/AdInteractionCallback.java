package adcallback;

import android.content.Context;
import android.view.View;

/** Events of a native (banner) ad: the ad view once loaded, a failed load, a click. */
public interface AdInteractionCallback {
    void onAdLoaded(View view);

    void onLoadFailed();

    void onAdClicked(Context context);
}
