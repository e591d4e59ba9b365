// Stand-in for an internal class of the unserved Firebase Crashlytics SDK (R8-renamed), referenced by a merged runnable that only that SDK creates.
package Ec;

/** The sender of crash reports. */
public class c_2 {
    public com.google.android.datatransport.Transport<Ac.f0_2> h;
}
