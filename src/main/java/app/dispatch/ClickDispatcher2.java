/*
 * Click handler: a View.OnClickListener holding a receiver, a payload and a selector, which either
 * passes the click and payload to a static helper or forwards the payload to an option listener
 * read from a popup. When no listener can be read, the click is logged and dropped.
 */
package app.dispatch;

import android.view.View;

import com.my.target.AdChoicesOption;
import com.my.target.OptionClickListener;

import auth.Logger2;
import com.inmobi.media.Bj_2;
import com.inmobi.media.Image;

/** Click listener whose body is picked by a small integer constant bound per call site. */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickDispatcher2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Bj_2.a((Bj_2) target, (Image) payload, view);
                break;
            default: {
                com.my.target.D_2 popup = (com.my.target.D_2) target;
                // The value read from the popup can be null; then the option is not delivered and
                // only a log line is written.
                OptionClickListener listener = (OptionClickListener) popup.f.get();
                if (listener != null) {
                    listener.onOptionClick((AdChoicesOption) payload);
                } else {
                    Logger2.logMessage(null, "AdChoicesOptionsView: listener is null, can't call on action click.");
                }
            }
        }
    }
}
