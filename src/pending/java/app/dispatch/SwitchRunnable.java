/*
 * Runs one of four deferred tasks by kind with two held arguments. Kind 0 passes a string to Ik.a,
 * kind 1 applies a new timing state to an owner, and kind 2 restyles an alert dialog's text and
 * buttons with fonts. Any other kind sets the thread's priority and StrictMode policy from a
 * factory, then runs a task.
 */
package app.dispatch;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.inmobi.media.Ik;

import widget.FontDialogBuilder;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object p0;
    public final Object p1;

    public SwitchRunnable(int i, Object p0, Object p1) {
        this.kind = i;
        this.p0 = p0;
        this.p1 = p1;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object p1 = this.p1;
        Object p0 = this.p0;
        switch (i) {
            case 0:
                Ik.a((Ik) p0, (String) p1);
                return;
            case 1:
                N3.F_2 owner = (N3.F_2) p0;
                h4.b_2 s = owner.s;
                U3.C_2 state = (U3.C_2) p1;
                // A non-null s replaces the incoming state with a new C_2.b_2 built from
                // -9223372036854775807L; otherwise the incoming state becomes A.
                owner.A = s == null ? state : new U3.C_2.b_2(-9223372036854775807L);
                owner.B_2 = state.f();
                // C is true only when H is false and f() equals -9223372036854775807L; D is then
                // 7, and 1 otherwise.
                boolean unsetDuration = !owner.H && state.f() == -9223372036854775807L;
                owner.C = unsetDuration;
                owner.D = unsetDuration ? 7 : 1;
                // With w set, g receives the new f value, d() and C; otherwise z runs instead.
                if (owner.w) {
                    owner.g.v(owner.B_2, state.d(), owner.C);
                } else {
                    owner.z();
                }
                return;
            case 2:
                final FontDialogBuilder builder = (FontDialogBuilder) p0;
                final AlertDialog alertDialog = (AlertDialog) p1;
                // Styling is skipped when the builder has no context, because the fonts and colors
                // are loaded from it.
                if (builder.getContext() != null) {
                    // Any exception during font loading or styling is printed, and styling stops
                    // at that point.
                    try {
                        Typeface typeface = T1.s_2.a(2131296260, builder.getContext());
                        Typeface buttonTypeface = T1.s_2.a(2131296257, builder.getContext());
                        final TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                        final TextView textView2 = (TextView) alertDialog.findViewById(2131361956);
                        final TextView textView3 = (Button) alertDialog.findViewById(android.R.id.button1);
                        final TextView textView4 = (Button) alertDialog.findViewById(android.R.id.button2);
                        final TextView textView5 = (EditText) alertDialog.findViewById(android.R.id.edit);
                        // Each view is looked up by id and may be absent, so each one is
                        // null-checked; a null font leaves its whole group of views unchanged.
                        if (typeface != null) {
                            if (textView2 != null) {
                                textView2.setTypeface(typeface);
                            }
                            if (textView != null) {
                                textView.setTypeface(typeface);
                            }
                            if (textView5 != null) {
                                textView5.setTypeface(typeface);
                            }
                        }
                        if (buttonTypeface != null) {
                            if (textView3 != null) {
                                textView3.setTypeface(buttonTypeface);
                                textView3.setTextColor(androidx.core.content.ContextCompat.getColor(builder.getContext(), 2131099781));
                                textView3.setAllCaps(false);
                            }
                            if (textView4 != null) {
                                textView4.setTypeface(buttonTypeface);
                                textView4.setTextColor(-7829368);
                                textView4.setAllCaps(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                tc.a_2 factory = (tc.a_2) p0;
                // Priority and policy are set on the current thread before the task starts, so the
                // task runs under them; a null policy leaves the thread's current policy in place.
                android.os.Process.setThreadPriority(factory.c);
                StrictMode.ThreadPolicy threadPolicy = factory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) p1).run();
                return;
        }
    }
}
