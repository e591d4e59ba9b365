package app.admanager;

import adcollection.AdCollection;
import adcore.InterstitialAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads one ad from a collection of ad requests and holds it once loaded. No ad network is linked
 * into this build: no request can be filled, so every load ends at once in a failure reported to the
 * collection's callback, and nothing is held or shown.
 */
public class AdManager extends InterstitialAd {

    public AdManager() {
        super(null);
    }

    /**
     * Starts loading. The failure is posted to the main thread, so the caller finishes setting up
     * (its timers, its load time) before its callback hears of it.
     */
    public void load(Context context, final AdCollection requests) {
        if (requests == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requests.notifyLoadFailed();
            }
        });
    }
}
