/*
 * Relays app-open ad events from the ad SDK to the splash screen. A load stamps
 * AppOpenManager.loadTime, which later drives its expiry check. A load or a failure stops the
 * splash's scheduled progress task and runs it at once, so the splash moves on without waiting out
 * its delay. A failure or a close also destroys the cached ad through the manager. A click does
 * nothing.
 */
package app.ads3;

import android.content.Context;
import android.os.Handler;

import app.adevents.AdEventListener;
import auth.Logger2;
import L2.ProgressRunnable;
import strings.StringDecoder;
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity;

public final class SplashAdListener implements AdEventListener {
  public final AppOpenManager appOpenManager;
  public final SplashActivity.AdCallback callback;
  public final SplashActivity activity;

  public SplashAdListener(AppOpenManager appOpenManager, SplashActivity.AdCallback callback, SplashActivity splashActivity) {
    this.appOpenManager = appOpenManager;
    this.callback = callback;
    this.activity = splashActivity;
  }

  @Override
  public final void onLoaded(Context context) {
    // This timestamp is what AppOpenManager.isAdValid compares against the expiry limit.
    appOpenManager.loadTime = System.currentTimeMillis();
    Logger2.d(StringDecoder.decode("", ""));
    // Cancel the pending progress task and run it right away
    SplashActivity owner = callback.owner;
    ProgressRunnable progressRunnable = owner.progressRunnable;
    if (progressRunnable != null) {
      Handler handler = owner.handler;
      if (handler != null) {
        // Removing the runnable before running it keeps it from running a second time when the
        // handler's delay ends.
        handler.removeCallbacks(progressRunnable);
      }
      ProgressRunnable current = owner.progressRunnable;
      if (current != null) {
        current.run();
      }
    }
  }

  @Override
  public final void onClosed(Context context) {
    try {
      appOpenManager.dismissAd(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onClicked(Context context) {
  }

  @Override
  public final void onFailed() {
    Logger2.d(StringDecoder.decode("", ""));
    // Drops the failed ad first, so the splash that continues next sees no cached ad.
    appOpenManager.dismissAd(activity);
    SplashActivity owner = callback.owner;
    ProgressRunnable progressRunnable = owner.progressRunnable;
    if (progressRunnable != null) {
      Handler handler = owner.handler;
      if (handler != null) {
        handler.removeCallbacks(progressRunnable);
      }
      ProgressRunnable current = owner.progressRunnable;
      if (current != null) {
        current.run();
      }
    }
  }
}
