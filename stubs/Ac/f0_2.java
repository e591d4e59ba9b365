// Stand-in for an internal class of the unserved Firebase Crashlytics SDK (R8-renamed), referenced by a merged runnable that only that SDK creates.
package Ac;

/** A crash report. */
public class f0_2 {
}
