/*
 * Stateless value producer: a Function0 whose selector returns a value from a static helper, the
 * stored upgrade configuration parsed as JSON, or the app's shared router. The configuration
 * branch reads preferences and parses the string on every call.
 */
package app.dispatch;

import com.zaldadex.workout.instruction.router.InstructionRouter;
import com.inmobi.media.E0_2;

import kotlin.jvm.functions.Function0;

import auth.Logger2;
import org.json.JSONObject;

import prefs.PreferenceStore;

import routing.BaseRouter;
import app.router.RouterHolder;

import kotlin.text.StringsKt;

/** Function0 whose body is picked by a small integer constant bound per call site. */
public final class ConfigSupplier4 implements Function0 {
    public final int kind;

    public ConfigSupplier4(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return E0_2.a();
            case 1:
                // The stored string is logged before parsing, so malformed input can be seen in
                // the log.
                String str = PreferenceStore.getString("app_upgrade_config", "");
                Logger2.info("upgradeConfig jsonStr = ".concat(str));

                JSONObject jsonObject = null;
                try {
                    // A blank stored value returns null without parsing; malformed JSON is caught,
                    // its stack trace printed, and null returned as well.
                    if (!StringsKt.isBlank(str)) {
                        jsonObject = new JSONObject(str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject;
            default:
                // A router of some other type fails here with ClassCastException.
                return (InstructionRouter) (BaseRouter) RouterHolder.getRouter();
        }
    }
}
