/*
 * Reacts to show and visibility events for a native ad view held by an AdViewHolder. On a show
 * with a live presenter view, it stops the engine's viewability tracker. On the first such show it
 * also reports the visible card numbers when the holder mode yields composables, logs the banner
 * id and notifies the ad's listener. A visibility change releases the holder once its view is
 * gone, and otherwise passes the visibility on only in mode 1.
 */
package com.my.target;

import android.view.View;

import java.lang.ref.Reference;

import app.cards.CardSource;
import app.media.compat.ReceiverAdapter;
import app.nativeads.NativeAd;

public final class NativeViewCallback extends DeviceIdHolder.Callback {

	public final AdViewHolder holder;

	public NativeViewCallback(AdViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onAdShown() {
		final AdViewHolder holder = this.holder;
		final AdPresenter presenter = holder.presenter;
		final View presenterView = presenter != null ? presenter.getView() : null;
		if (presenterView == null) {
			return;
		}

		// The tracker is stopped before the shown check, so it is stopped on every call that has a
		// view, not only the first.
		final NativeAdEngine adEngine = holder.engineHolder.engine;
		final ViewabilityTracker tracker = adEngine.tracker;
		if (tracker != null) {
			tracker.stop();
		}

		if(adEngine.shown) {
			return;
		}

		// Set before the listener call, so any later onAdShown returns at the check above and does
		// not report cards or notify the listener again.
		adEngine.shown = true;

		// Mode and presenter here come from the engine's own holder, which may be a different
		// object from this callback's holder.
		final AdViewHolder engineHolder = adEngine.holder;
		final AdPresenter engPres = engineHolder.presenter;
		final GuideComposables composables;
		if (engPres != null) {
			int visualTypeId = engineHolder.mode;
			if (visualTypeId == 2) {
				final Reference<GuideComposables> ref = engPres.composablesRef;
				composables = ref != null ? ref.get() : null;
			} else if (visualTypeId == 3) {
				final CardSource source = engPres.getCardSource();
				composables = source != null ? engineHolder.resolveComposables(source) : null;
			} else {
				composables = null;
			}
			final int[] result = composables != null ? composables.getVisibleCardNumbers() : null;
			final int[] visibleCards = result;
			if(visibleCards != null) {
				adEngine.trackCards(visibleCards, presenterView.getContext());
			}
		}

		final NativeAd nativeAd = adEngine.nativeAd;
		final NativeAd.Listener listener = nativeAd.listener;
		ReceiverAdapter.appendAndLog(new StringBuilder("NativeAdEngine: Ad shown, banner id = "), adEngine.bannerInfo.id, null);
		if (listener != null) {
			listener.onShow(nativeAd);
		}
	}

	@Override
	public final void onVisibilityChanged(final boolean isVisible) {
		final AdViewHolder holder = this.holder;
		final AdPresenter presenter = holder.presenter;
		final View presenterView = presenter != null ? presenter.getView() : null;
		if (presenterView == null) {
			holder.release();
			return;
		}
		if (holder.mode == 1) {
			// only for mode 1
			holder.updateVisibility(isVisible);
		}
	}

}
