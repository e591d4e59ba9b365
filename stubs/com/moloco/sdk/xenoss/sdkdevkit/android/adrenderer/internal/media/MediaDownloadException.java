// Stand-in for the media download exception of the unserved Moloco SDK.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class MediaDownloadException extends Exception {
    public MediaDownloadException(String message) {
        super(message);
    }
}
