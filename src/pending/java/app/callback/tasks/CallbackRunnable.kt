/*
 * Runs one of four callbacks picked by kind: 0 reports a null FIDO response to a credential
 * controller, 1 checks and loads an interstitial ad for an ExerciseActivity, 2 tears down a
 * SphericalSurfaceView's surface, and any other kind calls onComplete on a playback listener. The
 * secondary constructor always binds kind 3 to a listener. Each target is cast to the type that
 * its kind expects.
 */
package app.callback.tasks

import adlist.AdListBuilder
import app.admanager.AdManager
import adcollection.AdCollection
import ads.AdSwitch
import app.ads3.InterstitialAdManager
import app.ads3.WorkoutAdCallback
import adsettings.AdSettings
import adsources.AltInterstitialSource
import adsources.InterstitialSource
import adsources.PathInterstitialSource
import app.ui.events.AdScreenId
import app.params.resolveString
import domerrors.UnknownDomError
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import exceptions.DomCredentialException
import auth.Logger2
import mediation.MediationInterstitialSource
import mediation.MediationSource
import playback.PlaybackSession
import spherical.SphericalSurfaceView

class CallbackRunnable(val target: Any, val kind: Int) : Runnable {

    constructor(callback: PlaybackSession.Listener, first: Long, second: Long) : this(callback, 3)

    override fun run() {
        when (kind) {
            0 -> notifyNullResponse(target as PublicKeyCredentialController)
            1 -> loadInterstitial(target as ExerciseActivity)
            2 -> releaseSurface(target as SphericalSurfaceView)
            else -> (target as PlaybackSession.Listener as PlaybackSession.ListenerImpl).onComplete()
        }
    }

    private fun notifyNullResponse(controller: PublicKeyCredentialController) {
        controller.callback.onError(
            DomCredentialException(
                UnknownDomError(),
                "Upon handling create public key credential response, fido module giving null bytes indicating internal error"
            )
        )
    }

    /**
     * When ads are switched on, this first destroys a manager flagged needDestroy. It keeps an ad
     * that is already present, destroys an expired load, and starts a new load only when no
     * AdManager is held. onAdChecked runs whether ads are enabled or not.
     */
    private fun loadInterstitial(activity: ExerciseActivity) {
        val manager = InterstitialAdManager.getInstance()
        if (AdSwitch.isEnabled()) {
            if (manager.needDestroy) {
                manager.destroy(activity)
                Logger2.log(resolveString("", ""))
                manager.needDestroy = false
            }
            if (manager.hasAd(activity)) {
                Logger2.log(resolveString("", ""))
            } else {
                // drop an ad that was loaded too long ago
                if (manager.lastLoadTime != 0L &&
                    System.currentTimeMillis() - manager.lastLoadTime > AdSettings.getExpireDuration(activity)
                ) {
                    // A lastLoadTime of 0 skips the expiry check. For example, with a load at
                    // 1,000 ms, an expiry of 3,600,000 and a current time of 3,601,001, the
                    // elapsed 3,600,001 exceeds the limit, so the load is destroyed.
                    Logger2.log(resolveString("", ""))
                    manager.destroy(activity)
                }
                // A non-null adManager blocks a new request, so only one load is started at a
                // time.
                if (manager.adManager != null) {
                    Logger2.log(resolveString("", ""))
                } else {
                    val requestList = AdCollection(WorkoutAdCallback(manager, activity))
                    val adManager = AdManager()
                    // The new manager is stored before loading, so a later run of this check sees
                    // it and does not start another request.
                    manager.adManager = adManager
                    requestList.addAll(
                        AdListBuilder.build(
                            activity,
                            AdScreenId("AD_INTERSTITIAL"),
                            InterstitialSource("", 2),
                            InterstitialSource("", 2),
                            InterstitialSource("", 2),
                            PathInterstitialSource("/0000000000/Example/INTERSTITIAL_AD_UNIT", 2),
                            AltInterstitialSource("", 2),
                            MediationSource(""),
                            MediationInterstitialSource("", 2)
                        )
                    )
                    adManager.load(activity, requestList)
                    // The time is stamped after load is called, and the expiry check above
                    // measures from this value.
                    manager.lastLoadTime = System.currentTimeMillis()
                }
            }
        }
        // Runs on every path, including when ads are off or an ad is already present.
        activity.onAdChecked(activity)
    }

    /**
     * Listeners hear onSurfaceDestroyed only when a Surface exists, and before anything is
     * released. The texture is released before the surface, then both fields are cleared so a
     * repeat call finds nothing left to release.
     */
    private fun releaseSurface(view: SphericalSurfaceView) {
        val surface = view.surface
        if (surface != null) {
            for (listener in view.listeners) {
                listener.onSurfaceDestroyed()
            }
        }
        val surfaceTexture = view.surfaceTexture
        if (surfaceTexture != null) {
            surfaceTexture.release()
        }
        if (surface != null) {
            surface.release()
        }
        view.surfaceTexture = null
        view.surface = null
    }
}
