// Stand-in for the media download status of the unserved Moloco SDK: only the failure reasons
// that ExceptionMapper hands out. The app downloads no ad media.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public abstract class MediaDownloadStatus {

    public static final class Failure extends MediaDownloadStatus {
        public final Reason reason;

        public Failure(Reason reason) {
            this.reason = reason;
        }

        public abstract static class Reason {

            public static final class UnknownHost extends Reason {
                public static final UnknownHost INSTANCE = new UnknownHost();

                private UnknownHost() {
                }
            }

            public static final class SocketError extends Reason {
                public static final SocketError INSTANCE = new SocketError();

                private SocketError() {
                }
            }

            public static final class SslHandshakeError extends Reason {
                public static final SslHandshakeError INSTANCE = new SslHandshakeError();

                private SslHandshakeError() {
                }
            }

            public static final class IoError extends Reason {
                public static final IoError INSTANCE = new IoError();

                private IoError() {
                }
            }

            public static final class SecurityError extends Reason {
                public static final SecurityError INSTANCE = new SecurityError();

                private SecurityError() {
                }
            }

            public static final class MediaDownloadError extends Reason {
                public static final MediaDownloadError INSTANCE = new MediaDownloadError();

                private MediaDownloadError() {
                }
            }

            public static final class NumberFormatError extends Reason {
                public static final NumberFormatError INSTANCE = new NumberFormatError();

                private NumberFormatError() {
                }
            }

            public static final class OtherError extends Reason {
                public static final OtherError INSTANCE = new OtherError();

                private OtherError() {
                }
            }
        }
    }
}
