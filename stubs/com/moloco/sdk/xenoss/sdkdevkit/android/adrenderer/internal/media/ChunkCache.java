// Stand-in for the chunk cache of the unserved Moloco SDK's media downloader; the app keeps no ad
// media, so it holds nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class ChunkCache {
}
