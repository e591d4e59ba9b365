/*
 * Runs one of three callbacks chosen by kind: forward to Ql.d, try to open the external cache
 * location from the debug screen, or return the OK button label. The middle branch checks for a
 * handling activity before starting one and falls back to a toast that shows the path when none
 * exists.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.inmobi.media.Ql;

import app.support.ExternalCacheHelper;
import strings.StringKeysKt;
import textutil.TextAppender;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntentLauncher implements Function0 {
    public final int kind;
    public final Object target;

    public IntentLauncher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Ql.d((Ql) this.target);
            case 1:
                int i = DebugActivityNew.$stable;
                DebugActivityNew debugActivityNew = (DebugActivityNew) this.target;
                debugActivityNew.getClass();
                // The path from ExternalCacheHelper is parsed as a Uri and used as the data of the
                // intent.
                Uri parse = Uri.parse(ExternalCacheHelper.getExternalCachePath(debugActivityNew));
                Intent intent = new Intent(StringKeysKt.decodeString("", ""));
                intent.setDataAndType(parse, StringKeysKt.decodeString("", ""));
                // Resolving first avoids ActivityNotFoundException; with no matching activity the
                // intent is never started and the toast below is shown instead.
                if (intent.resolveActivityInfo(debugActivityNew.getPackageManager(), 0) != null) {
                    debugActivityNew.startActivity(intent);
                } else {
                    // The path is fetched again here so the message shows the same location the
                    // intent would have opened.
                    String path = ExternalCacheHelper.getExternalCachePath(debugActivityNew);
                    StringBuilder sb = new StringBuilder();
                    TextAppender.appendTo("", "", path, sb);
                    sb.append(StringKeysKt.decodeString("", ""));
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(debugActivityNew, sb.toString(), 0).show();
                    StringKeysKt.decodeString("", "");
                }
                return Unit.INSTANCE;
            default:
                // Any kind above 1 treats target as a Context and returns a localized string.
                return ((Context) this.target).getString(R.string.wa_ok_btn);
        }
    }
}
