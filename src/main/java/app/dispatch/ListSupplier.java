/*
 * Supplies values by kind: Ba_2.a(), a shared descriptor holder, a preference write that returns
 * Unit, a new Lazy, Moloco.b(), or a new empty list. The Lazy and list branches create a fresh
 * object on each call.
 */
package app.dispatch;

import com.inmobi.media.Ba_2;
import com.moloco.sdk.publisher.Moloco;

import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import callbacks.IndexedSupplier;
import kotlin.LazyKt;
import serializers.DescriptorHolder;

public final class ListSupplier implements Function0 {
    public final int kind;

    public ListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Ba_2.a();
            case 1:
                return DescriptorHolder.INSTANCE;
            case 2:
                KProperty<Object>[] delegatedProperties = MyWorkoutInstructionActivity.delegatedProperties;
                AppSp appSp = AppSp.instance;
                appSp.getClass();
                // The write goes to the shared AppSp instance; only Unit comes back.
                appSp.enablePref18();
                return Unit.INSTANCE;
            case 3:
                // Each call makes its own Lazy, so the IndexedSupplier it wraps runs at most once
                // per returned Lazy, not once overall.
                return LazyKt.lazy(new IndexedSupplier(1));
            case 4:
                return Moloco.b();
            default:
                // Any kind above 4 returns a new mutable empty list.
                return new ArrayList();
        }
    }
}
