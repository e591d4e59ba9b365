// Stand-in for Firebase Sessions' component registrar (com.google.firebase.sessions, not served),
// under the R8 names of its component factories that the merged media adapters call. No Firebase
// container is ever built here and no session data is collected: each factory gives no component.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public class FirebaseSessionsRegistrar {
    public static Object d(ComponentContainer container) {
        return null;
    }

    public static Object f(ComponentContainer container) {
        return null;
    }
}
