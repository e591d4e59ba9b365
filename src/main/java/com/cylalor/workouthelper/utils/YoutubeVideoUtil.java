package com.cylalor.workouthelper.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the demonstration video of an exercise in a web view put into a container of the info
 * page: {@link #load} adds the view and opens the video's address, and reports to its
 * {@link LoadListener} whether the page loaded. {@link #pause}, {@link #stop} and
 * {@link #release} stop the video and free the view.
 */
public class YoutubeVideoUtil {

    /** Told once whether the video's page loaded. */
    public interface LoadListener {
        void onLoadFailed();

        void onLoadSuccess();
    }

    private final Activity activity;
    private final int videoId;
    private final String videoUrl;
    private final String source;
    private WebView webView;
    private boolean reported;

    public YoutubeVideoUtil(Activity activity, int videoId, String videoUrl, String source) {
        this.activity = activity;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.source = source;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getSource() {
        return source;
    }

    /** True once a web view holds the video. */
    public boolean isLoaded() {
        return webView != null;
    }

    /**
     * Puts a web view of [width] dp (the container's width when 0 or less) into [container] and
     * opens the video; a missing address or container fails at once.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void load(ViewGroup container, int width, final LoadListener listener) {
        if (container == null || activity == null || videoUrl == null || videoUrl.isEmpty()) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        release();
        reported = false;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!reported && listener != null) {
                    reported = true;
                    listener.onLoadSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request != null && request.isForMainFrame() && !reported && listener != null) {
                    reported = true;
                    listener.onLoadFailed();
                }
            }
        });
        int widthPx = width > 0
                ? (int) (width * activity.getResources().getDisplayMetrics().density + 0.5f)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        container.removeAllViews();
        container.addView(webView, new ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(videoUrl);
    }

    /** Pauses the video (the web view stops its media). */
    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /** Goes on after {@link #pause}. */
    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /** Stops the video: the web view leaves its page. */
    public void stop() {
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }

    /** Takes the web view out of its container and frees it. */
    public void release() {
        WebView view = webView;
        webView = null;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
    }
}
