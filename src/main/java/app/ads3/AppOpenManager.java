/*
 * Keeps one shared app-open ad manager that caches a single AdManager, checks whether its ad is
 * still usable, and shows it. The expiry check in isAdValid measures against loadTime, which
 * SplashAdListener stamps when the ad finishes loading. loadAd shows the cached ad rather than
 * fetching one, and reports the outcome through a ShowListener. On a successful show it also
 * records the time in preferences and sets adShown. dismissAd destroys the cached ad and clears
 * it, so later checks and shows report false until a new ad is set.
 */
package app.ads3;

import android.app.Activity;

import adapter.InterstitialAdapter;
import app.admanager.AdManager;
import config.AdConfig;
import prefs.PreferenceStore;
import strings.StringDecoder;

public final class AppOpenManager {
  public static AppOpenManager instance;
  public AdManager ad;
  public int loadCount;
  public long loadTime;
  public long showTime;
  public boolean adShown;
  // Splash: how long to wait for the ad (ms), and whether the cached ad must be dropped first
  public int loadTimeout;
  public boolean needRelease;
  // The application the app-open ad watches (set by the app), and its activity watcher once registered
  public static android.app.Application application;
  private static android.app.Application.ActivityLifecycleCallbacks watcher;

  /** Registers the activity watcher of the app-open ad with the application, once. */
  public static synchronized void init(android.app.Application app, android.app.Application.ActivityLifecycleCallbacks callbacks) {
    // The application reference is replaced on every call, but only the first call's callbacks are
    // registered; later callbacks are ignored.
    application = app;
    if (watcher == null) {
      watcher = callbacks;
      app.registerActivityLifecycleCallbacks(callbacks);
    }
  }

  /**
   * Lazily creates the single instance; the method is synchronized so concurrent first calls
   * cannot create two managers.
   */
  public static synchronized AppOpenManager getInstance() {
    if (instance == null) {
      AppOpenManager appOpenManager = new AppOpenManager();
      appOpenManager.loadCount = 0;
      appOpenManager.loadTime = 0;
      appOpenManager.showTime = 0;
      appOpenManager.adShown = false;
      instance = appOpenManager;
    }
    return instance;
  }

  /**
   * Synchronized so that two callers cannot both destroy the same cached ad; afterwards ad is
   * null.
   */
  public final synchronized void dismissAd(Activity activity) {
    AdManager ad = this.ad;
    if (ad != null) {
      ad.destroy(activity);
      this.ad = null;
    }
  }

  /**
   * Returns true only when an ad is cached, its adapter reports loaded, and it has not expired.
   * For example, with loadTime 1,000 and an expiry of 3,600,000 ms, the ad is dropped and false is
   * returned once the current time exceeds 3,601,000.
   */
  public final Boolean isAdValid(Activity activity) {
    AdManager ad = this.ad;
    if (ad != null) {
      InterstitialAdapter loader = ad.adapter;
      if (loader != null && loader.isLoaded()) {
        // Drop an ad that has been cached for too long
        if (System.currentTimeMillis() - loadTime > AdConfig.getAdExpiryMillis(activity)) {
          dismissAd(activity);
          return false;
        }
        return true;
      }
    }
    return false;
  }

  public final void loadAd(Activity activity, InterstitialAdapter.ShowListener callback) {
    // A null activity returns without invoking the callback at all.
    if (activity == null) {
      return;
    }

    if (!AdLoaderList.canShowAds()) {
      if (callback != null) {
        callback.onResult(false);
      }
      return;
    }

    AdManager ad = this.ad;
    if (ad != null) {
      // Wraps the caller's listener so the caller hears the result first; only a success then
      // stamps the show time under a StringDecoder key and marks adShown.
      InterstitialAdapter.ShowListener callback2 = new InterstitialAdapter.ShowListener() {
        @Override
        public final void onResult(boolean success) {
          if (callback != null) {
            callback.onResult(success);
          }
          if (success) {
            PreferenceStore.getPreferences(activity).edit().putLong(StringDecoder.decode("", ""), System.currentTimeMillis()).commit();
            adShown = true;
          }
        }
      };

      InterstitialAdapter loader = ad.adapter;
      if (loader != null && loader.isLoaded()) {
        loader.show(activity, callback2);
      } else {
        // An ad that is cached but not loaded reports failure through the wrapper, so nothing is
        // recorded.
        callback2.onResult(false);
      }
    } else if (callback != null) {
      callback.onResult(false);
    }
  }
}
