// Stand-in for the request sender of the unserved myTarget SDK (referenced by the merged dispatch code
// under this name): there is no ad network here, so nothing is sent.
package com.my.target;

import android.content.Context;

public class RequestSender {
    public RequestSender() {
    }

    /** Would post [body] to [url]; sends nothing. */
    public void send(Context context, String url, String body, Object callback) {
    }
}
