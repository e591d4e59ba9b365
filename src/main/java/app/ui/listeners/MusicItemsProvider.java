/*
 * Function0 whose result depends on kind. Kind 0 returns four PageInfo entries for the music
 * screen, with ids 1 to 4, drawable resources, and titles and descriptions from decodeString. Any
 * other kind builds a z_2 object from model classes of an ad SDK, sharing one long value from i.c.
 * getMusicItems is a typed shortcut for the kind-0 result.
 */
package app.ui.listeners;

import kotlin.collections.CollectionsKt;

import app.params.PushMessageUtilsKt;

import com.moloco.sdk.internal.i;
import com.moloco.sdk.internal.ortb.model.A_2;
import com.moloco.sdk.internal.ortb.model.D_2;
import com.moloco.sdk.internal.ortb.model.F_2;
import com.moloco.sdk.internal.ortb.model.c_2;
import com.moloco.sdk.internal.ortb.model.u_2;
import com.moloco.sdk.internal.ortb.model.y;
import com.moloco.sdk.internal.ortb.model.z_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MusicActivity;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class MusicItemsProvider implements Function0 {
    /**
     * Selects the branch in invoke: 0 builds the music list, and any other value builds the SDK
     * model object.
     */
    public final int kind;
    public MusicItemsProvider(int value) {
        kind = value;
    }

    /** The music player apps the music screen lists (mode 0). */
    @SuppressWarnings("unchecked")
    public static java.util.List<PageInfo> getMusicItems() {
        // The unchecked cast holds only because kind 0 always returns a list of PageInfo.
        return (java.util.List<PageInfo>) new MusicItemsProvider(0).invoke();
    }
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                int id1 = 1;
                String title = PushMessageUtilsKt.decodeString("", "");
                String desc = PushMessageUtilsKt.decodeString("", "");
                // Entries keep their creation order in the list, so id 1 comes first and id 4
                // last.
                PageInfo pi1 = new PageInfo(id1, 2131231715, title, desc);
                int id2 = 2;
                title = PushMessageUtilsKt.decodeString("", "");
                desc = PushMessageUtilsKt.decodeString("", "");
                PageInfo pi2 = new PageInfo(id2, 2131231711, title, desc);
                int id3 = 3;
                title = PushMessageUtilsKt.decodeString("", "");
                desc = PushMessageUtilsKt.decodeString("", "");
                PageInfo pi3 = new PageInfo(id3, 2131231713, title, desc);
                int id4 = 4;
                title = PushMessageUtilsKt.decodeString("", "");
                desc = PushMessageUtilsKt.decodeString("", "");
                PageInfo pi4 = new PageInfo(id4, 2131231709, title, desc);
                PageInfo[] pageInfoArray = new PageInfo[] {pi1, pi2, pi3, pi4};
                // listOf returns a read-only list, so callers cannot add or remove entries.
                return CollectionsKt.listOf(pageInfoArray);
            default:
                Object companion = D_2.Companion;
                u_2.a_2 nextCompanion = u_2.Companion;
                F_2.a_2 lastCompanion = F_2.Companion;
                // The same long value seeds D_2, A_2 and y.
                long value = i.c;
                D_2 first = new D_2(value);
                A_2 second = new A_2(value);
                y third = new y(value);
                c_2 fourth = new c_2();
                // first is passed twice, for the first two parameters.
                z_2 impressionTracker = new z_2(first, first, second, third, fourth);
                return impressionTracker;
        }
    }
}
