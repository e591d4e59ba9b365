// Stand-in for an internal class of the unserved myTarget SDK (a helper view that reports its
// visibility), referenced by the merged dispatch code; it reports nothing.
package com.my.target;

import android.content.Context;
import android.view.View;

public class v_2 extends View {
    public interface a_2 {
        void a(boolean visible);
    }

    public v_2(Context context) {
        super(context);
    }

    public void setStateChangedListener(a_2 listener) { }
}
