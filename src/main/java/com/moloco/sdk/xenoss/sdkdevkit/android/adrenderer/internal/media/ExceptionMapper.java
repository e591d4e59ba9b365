/*
 * Turns a caught exception into one MediaDownloadStatus.Failure.Reason singleton by testing its
 * type in a fixed order, falling back to OtherError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.jetbrains.annotations.NotNull;

public final class ExceptionMapper {
    /**
     * Maps an exception to its download failure reason.
     *
     * - [UnknownHostException] -> UnknownHost
     * - [SocketException] -> SocketError
     * - [SSLHandshakeException] -> SslHandshakeError
     * - [IOException] -> IoError
     * - [SecurityException] -> SecurityError
     * - [MediaDownloadException] -> MediaDownloadError
     * - [NumberFormatException] -> NumberFormatError
     * - anything else -> OtherError
     */
    @NotNull
    public static final MediaDownloadStatus.Failure.Reason toErrorType(@NotNull Exception exception) {
        // Order matters: UnknownHostException, SocketException and SSLHandshakeException all
        // extend IOException, so they are tested first or they would land in IoError. A
        // ConnectException is a SocketException and maps to SocketError, while a
        // FileNotFoundException maps to IoError. A null argument fails every instanceof test and
        // yields OtherError.
        return exception instanceof UnknownHostException ? MediaDownloadStatus.Failure.Reason.UnknownHost.INSTANCE : exception instanceof SocketException ? MediaDownloadStatus.Failure.Reason.SocketError.INSTANCE : exception instanceof SSLHandshakeException ? MediaDownloadStatus.Failure.Reason.SslHandshakeError.INSTANCE : exception instanceof IOException ? MediaDownloadStatus.Failure.Reason.IoError.INSTANCE : exception instanceof SecurityException ? MediaDownloadStatus.Failure.Reason.SecurityError.INSTANCE : exception instanceof MediaDownloadException ? MediaDownloadStatus.Failure.Reason.MediaDownloadError.INSTANCE : exception instanceof NumberFormatException ? MediaDownloadStatus.Failure.Reason.NumberFormatError.INSTANCE : MediaDownloadStatus.Failure.Reason.OtherError.INSTANCE;
    }
}
