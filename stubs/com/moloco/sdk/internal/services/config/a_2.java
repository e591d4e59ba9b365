// Stand-in for the remote configuration service of the unserved Moloco SDK.
// No remote configuration is fetched here: every lookup answers the default value the caller passes.
package com.moloco.sdk.internal.services.config;

public class a_2 {
    public <T> T b(Class<T> type, T defaultValue) {
        return defaultValue;
    }
}
