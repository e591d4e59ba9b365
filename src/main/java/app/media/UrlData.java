/*
 * Wraps a URL as media data, adding nothing to its parent.
 */
package app.media;

import app.ui.events.MediaData;

public final class UrlData extends MediaData {
    public UrlData(String url) {
        super(url);
    }
}
