/*
 * Builds objects on demand by kind: q6_2.d(), an anti-aliased Paint, an enum serializer, an
 * IvParameterSpec, an h built from service locator values, or Unit. Each branch except q6_2.d()
 * creates a new object on every invoke.
 */
package app.dispatch;

import android.graphics.Paint;
import android.util.Base64;

import com.inmobi.media.q6_2;
import com.moloco.sdk.internal.services.init.h;
import com.moloco.sdk.service_locator.e_2;

import ralrerio.dumbbellapp.homeworkout.view.WorkoutCardImageView;

import app.serialization.EnumSerializerFactory;

import java.lang.annotation.Annotation;

import javax.crypto.spec.IvParameterSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiSupplier implements Function0 {
    public final int kind;

    public MultiSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return q6_2.d();
            case 1:
                int defaultValue = WorkoutCardImageView.DEFAULT_VALUE;
                // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                return new Paint(1);
            case 2:
                // Three serial names and three null annotation slots are given, which the factory
                // pairs with F_2.values() by position.
                return EnumSerializerFactory.create("com.moloco.sdk.internal.ortb.model.VerticalAlignment", com.moloco.sdk.internal.ortb.model.F_2.values(), new String[]{"top", "center", "bottom"}, new Annotation[][]{null, null, null});
            case 3:
                // Flag 0 is Base64.DEFAULT; the decoded bytes become the IV, with a new spec made
                // on each call.
                return new IvParameterSpec(Base64.decode("UHJqdF9DaHJvbm9z", 0));
            case 4:
                // Each call gathers the four service locator values anew, so two results may hold
                // different instances.
                return new h(e_2.b(), e_2.a(), (com.moloco.sdk.internal.services.usertracker.c_2) com.moloco.sdk.service_locator.k_2.b.getValue(), com.moloco.sdk.service_locator.i.a());
            default:
                return Unit.INSTANCE;
        }
    }
}
