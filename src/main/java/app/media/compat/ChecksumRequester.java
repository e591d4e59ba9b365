/*
 * Asks the package manager for checksums of a package and hands the result to the given listener,
 * with splits excluded and a fixed value passed for the required checksum types.
 */
package app.media.compat;

import android.content.pm.PackageManager;
import android.content.pm.PackageManager.OnChecksumsReadyListener;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class ChecksumRequester {

    public static void requestChecksums(PackageManager manager, String filePath,
            ArrayList<Certificate> trustedInstallers,
            OnChecksumsReadyListener listener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException
    {
        // The first argument goes to the platform call in the package-name position, and the
        // certificate list goes through as given; both declared exceptions propagate to the
        // caller.
        manager.requestChecksums(filePath, false, 8,
                trustedInstallers, listener);
    }
}
