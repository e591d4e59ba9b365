// Stand-in for a class of the unserved play-services-appset SDK, referenced by the merged dispatch code; it does nothing.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
