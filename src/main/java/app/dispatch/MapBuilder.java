/*
 * A Function0 whose kind chooses the result. Kinds 0 to 2 defer to static helpers on the target,
 * and kind 3 runs a nested Function0 and returns Unit. Any other kind turns an e_2's event list
 * into a map from each name to every event that lists it.
 */
package app.dispatch;

import com.inmobi.media.Nc_2;
import com.inmobi.media.lj_2;
import com.inmobi.media.we_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder implements kotlin.jvm.functions.Function0 {
  public final Object target;
  public final int kind;

  public MapBuilder(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 1:
        return lj_2.p((lj_2) target);
      case 0:
        return Nc_2.d((Nc_2) target);
      case 2:
        return we_2.f((we_2) target);
      case 3:
        ((kotlin.jvm.functions.Function0) target).invoke();
        return kotlin.Unit.INSTANCE;
      default: {
        // Groups the events by each name that their a() lists.
        final e_2 co = (e_2) target;
        Iterable c = co.a;
        ArrayList should = new ArrayList();
        for (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2 event
            : (Iterable<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2>) c) {
          // Names are gathered from all events, duplicates included. A repeated name is put again
          // later with an identical list, and the LinkedHashMap keeps its first position.
          kotlin.collections.CollectionsKt.addAll(should, event.a());
        }

        int iter = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(should, 10));
        Map map = new LinkedHashMap(iter < 16 ? 16 : iter);
        for (Object next : should) {
          String name = (String) next;
          ArrayList matches = new ArrayList();
          Iterator<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2> iterator =
              co.a.iterator();
          while (iterator.hasNext()) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2 event =
                iterator.next();
            // Each gathered name rescans the whole event list. For example, 3 events with 2 names
            // each give 6 entries, each checked against all 3 events, so there are 18 checks in
            // all.
            if (event.a().contains(name)) {
              matches.add(event);
            }
          }
          map.put(next, matches);
        }
        return map;
      }
    }
  }
}
