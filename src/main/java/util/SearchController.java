package util;

import android.os.Handler;

/** Runs the explore search: the handler (set by the screen) brings results back to its thread. */
public final class SearchController {
    public Handler handler;
}
