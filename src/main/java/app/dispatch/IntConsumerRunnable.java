/*
 * Delivers a stored int later. Kind 0 passes it with the target to e2_2.a, and any other kind
 * hands it to the target as an IntConsumer.
 */
package app.dispatch;

import com.inmobi.media.e2_2;

import java.util.function.IntConsumer;

public final class IntConsumerRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The constructor takes the int value first and the kind second, the reverse of the field
     * order.
     */
    public IntConsumerRunnable(int i, int id, Object obj) {
        this.kind = id;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                e2_2.a((e2_2) this.target, this.value);
                return;
            default:
                ((IntConsumer) this.target).accept(this.value);
                return;
        }
    }
}
