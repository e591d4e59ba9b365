// Stand-in for Firebase Remote Config's ConfigCacheClient (internal; the SDK is not served): only the
// cached-container task that the merged handlers replace.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    /** The last container put into the cache; guarded by this object's lock. */
    public Task<b_2> cachedContainerTask;
}
