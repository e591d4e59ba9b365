/*
 * Passes a checksum request straight to PackageManager.requestChecksums: splits are excluded, the
 * required-types mask is 8, the list is used as trusted installer certificates, and results go to
 * the listener.
 */
package app.dispatch;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.ads.zzayu;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class ChecksumRequester {
    public static void requestChecksums(PackageManager packageManager, String str, ArrayList arrayList, zzayu listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, listener);
    }
}
