// Stand-in for the myTarget (VK Ads) SDK banner view: no ad is served here, so load() reports
// onNoAd to the listener (on the main thread) and the view stays empty.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.my.target.common.models.IAdLoadingError;

public class MyTargetView extends FrameLayout {

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(IAdLoadingError reason, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }

    private MyTargetViewListener listener;
    private int slotId;
    private boolean refreshAd = true;

    public MyTargetView(Context context) {
        super(context);
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setRefreshAd(boolean refreshAd) {
        this.refreshAd = refreshAd;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public MyTargetViewListener getListener() {
        return listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            MyTargetViewListener current = listener;
            if (current != null) {
                current.onNoAd(NoAdError.INSTANCE, this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
