/*
 * A Function0 with no captured state that produces one of three values by kind. Kind 0 returns
 * z5_2.d(). Kind 1 creates an e_2 from a new TrackerComponent and the value of k_2.a. Any other
 * kind builds a lookup map of error objects. invoke() keeps nothing between calls, so each call
 * asks again or builds a new object.
 */
package app.dispatch;

import com.inmobi.media.z5_2;
import com.moloco.sdk.internal.services.usertracker.e_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.h;

import java.util.LinkedHashMap;
import java.util.Map;

import com.moloco.sdk.internal.services.usertracker.TrackerComponent;

/**
 * Lazily produced values; {@code kind} selects which one.
 */
public final class LazySupplier implements kotlin.jvm.functions.Function0 {
  public final int kind;

  public LazySupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        return z5_2.d();
      case 1:
        return new e_2(new TrackerComponent(),
            (com.moloco.sdk.internal.services.usertracker.a_2) com.moloco.sdk.service_locator.k_2.a.getValue());
      default: {
        // Error types keyed by their a() value.
        Iterable tasks = kotlin.collections.CollectionsKt.listOf(
            new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2[] {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.a_2.a_3.e,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.c_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.a_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.b_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.d_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.e_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.f_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.g_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.c_2.c_3.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.c_2.b_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.c_2.a_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.d_2.a_2.e,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.a_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.c_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.d_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.b_3.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.e_2.f,
                h.a_2.f, h.b_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.e_2.a_2.e,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.i.a_2.e,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f_2.a_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f_2.b_2.f,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f_2.c_2.f
            });
        // mapCapacity sizes the map for the list's 24 entries so it does not resize while filling.
        // collectionSizeOrDefault falls back to 10 only for an Iterable with no known size, and
        // this list has one.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tasks, 10));
        // The floor of 16 matters only for small lists. With 24 entries, mapCapacity gives 24 /
        // 0.75 + 1 = 33, which is used as is.
        Map map = new LinkedHashMap(capacity >= 16 ? capacity : 16);
        for (Object element : tasks) {
          // If two errors return the same a(), the later one in the list replaces the earlier
          // value, while the key keeps its first insertion position in the LinkedHashMap.
          map.put(((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2) element).a(), element);
        }
        return map;
      }
    }
  }
}
