/*
 * Serves two roles, chosen by the constructor. Built with an open-ad holder, it reports each paid
 * ad event to AdEventTracker, along with the ad unit, response id and placement. Built with a
 * separator string, its appendJoined method joins the items of an iterator into a StringBuilder.
 */
package app.support;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads2.AdEventTracker;
import app.ads2.AdOpenAdData;
import app.ads2.AdOpenAdHolder;
import ralrerio.dumbbellapp.homeworkout.App;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class AdPaidListener implements OnPaidEventListener {

    // the ad holder, the application or the join separator, depending on the constructor used
    public final Object target;

    public AdPaidListener(String separator) {
        this.target = separator;
    }

    public AdPaidListener(AdOpenAdHolder holder) {
        this.target = holder;
    }

    public AdPaidListener(App application) {
        this.target = application;
    }

    /**
     * Works only when target is an AdOpenAdHolder; any other target makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onPaidEvent(AdValue adValue) {
        AdOpenAdHolder holder = (AdOpenAdHolder) this.target;
        AdOpenAdData data = holder.adData;
        // When the ad has no response info, an empty response id is logged.
        String responseId = data.ad.getResponseInfo() != null
                ? data.ad.getResponseInfo().getResponseId()
                : "";
        AdEventTracker.logPaidEvent(
                holder.context,
                adValue,
                data.adUnitId,
                responseId,
                "AdmobOpenAd",
                data.placement
        );
    }

    /**
     * Works only when target is a String separator. For example, "a", "b", "c" with "," gives
     * "a,b,c". An empty iterator appends nothing, and a null item throws.
     */
    public void appendJoined(StringBuilder stringBuilder, Iterator iterator) {
        try {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                Objects.requireNonNull(next);
                ((Appendable) stringBuilder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (iterator.hasNext()) {
                    ((Appendable) stringBuilder).append((CharSequence) (String) target);
                    next = iterator.next();
                    Objects.requireNonNull(next);
                    ((Appendable) stringBuilder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
        } catch (IOException exception) {
            // StringBuilder's append never throws IOException, so this catch only satisfies the
            // Appendable signature.
            throw new AssertionError(exception);
        }
    }
}
