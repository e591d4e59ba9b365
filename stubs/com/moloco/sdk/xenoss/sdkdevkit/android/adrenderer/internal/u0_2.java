// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class u0_2 {
    public Controller e;

    /** Stand-in for the creative's controller: no scope, no installer. */
    public static class Controller {
        public Object b;
        public Installer d;
    }

    public static class Installer {
        public Object a(Object p0) { return null; }
    }
}
