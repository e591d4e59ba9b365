/*
 * Defers handling of an audio focus change code to a Runnable so it can be posted and run later.
 * Kind 0 passes the owner and code to xa_2.a; every other kind treats owner as a w_2 presenter and
 * pauses it on focus loss.
 */
package app.dispatch;

import com.inmobi.media.xa_2;
import com.my.target.w_2;

import auth.Logger2;
public final class AudioFocusRunner implements Runnable {
    public final int kind;
    public final Object owner;
    /**
     * An audio focus change value as given to the constructor; only -1 and -2 trigger the pause
     * path.
     */
    public final int code;

    public AudioFocusRunner(int code, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                xa_2.a((xa_2) this.owner, this.code);
                return;
            default:
                w_2 presenter = (w_2) this.owner;
                // -2 and -1 are AudioManager's AUDIOFOCUS_LOSS_TRANSIENT and AUDIOFOCUS_LOSS; gain
                // or ducking codes fall through and nothing is paused or logged.
                if (this.code == -2 || this.code == -1) {
                    presenter.g();
                    Logger2.debug((String) null, "InterstitialPromoMediaPresenterS2: Audiofocus loss, pausing");
                }
                return;
        }
    }
}
