// Stand-in for an internal class of the unserved Firebase Crashlytics SDK (its remote-config listener,
// under its R8-renamed package), referenced by the merged callback code; it does nothing.
package vc;

public class d_2 {
}
