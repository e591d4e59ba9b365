package core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of a service: passes each message to its owner while the owner is alive
 * (the owner is held weakly, so a pending message does not keep a destroyed service).
 */
public class ServiceHandler<T extends ServiceHandler.Callback> extends Handler {

    /** Owner of a {@link ServiceHandler}. */
    public interface Callback {
        void handleServiceMessage(Message msg);
    }

    public final WeakReference<T> owner;

    public ServiceHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T target = owner.get();
        if (target != null) {
            target.handleServiceMessage(msg);
        }
    }
}
