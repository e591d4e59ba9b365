/*
 * Static helpers for ad code: building a ListHeader exception from a request and a string, queuing
 * an ad-position event for a reward, and equality that tolerates null.
 */
package app.ads;

import app.actions.ActionOrder;
import ads.model.AccountArgs;
import ads.model.AccountItem;
import app.rewards.RewardInfo;
import app.ads2.AdEventTracker;
import app.ui.events.AdScreenId;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.internal.zas;
import com.google.android.gms.measurement.internal.zzab;

import java.util.ArrayList;

public final class AdHelpers implements zas {

  public static zzab measurementService;

  public static final Exception buildException(ActionOrder serviceRequest, String z, ListHeader header) {
    return new ListHeader(serviceRequest, z);
  }

  public static void addPositionEvent(ArrayList eventQueue, RewardInfo reward, String accountId, AdScreenId screen) {
    // Queues nothing when reward or its value is null or empty; otherwise screen must be non-null
    // and the value a String.
    if (reward != null && !TextUtils.isEmpty((String) reward.value)) {
      AccountArgs args = new AccountArgs((String) reward.value);
      Bundle b = args.extras;
      String name = screen.position;
      b.putString("ad_position_key", name);
      eventQueue.add(new AccountItem(AdEventTracker.EVENT, accountId, args));
    }
  }

  public static boolean equalsSafe(Object obj, Object obj2) {
    // Two nulls count as equal; a null first argument with a non-null second returns false without
    // calling equals.
    return obj == obj2 || (obj != null && obj.equals(obj2));
  }
}
