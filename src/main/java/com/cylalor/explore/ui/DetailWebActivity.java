/*
 * Shows a web page in an initially hidden WebView and switches to a second address when loading
 * fails. onCreate reads two URLs from the intent and loads the primary one, or the fallback when
 * the primary is empty. The nested client and the chrome client share the loadFailed and
 * fallbackLoaded flags to decide when the page may be revealed. After a primary failure, only the
 * fallback page can hide the spinner and show the WebView. The lifecycle callbacks forward pause
 * and resume to the WebView and tear it down on destroy.
 */
package com.cylalor.explore.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base2.BaseActivity;

import ralrerio.dumbbellapp.homeworkout.R;

import auth.Logger2;
public class DetailWebActivity extends BaseActivity implements View.OnClickListener {
    public WebView webView;
    public String url;
    public String fallbackUrl;
    public ProgressBar progressBar;
    /**
     * Set when an error's failing URL contains the primary url; from then on only a page whose URL
     * contains fallbackUrl is revealed.
     */
    public boolean loadFailed;
    /**
     * Guards the fallback so it is requested at most once, whether from onCreate or from repeated
     * error callbacks.
     */
    public boolean fallbackLoaded;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_web);

        progressBar = findViewById(R.id.progress);
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

        webView = findViewById(R.id.webview);
        // Stays hidden until a page completes, so a partly loaded or failed page is never on
        // screen.
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new DetailWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView view, int newProgress) {
                Logger2.logValue(newProgress, "onProgressChanged: ", "DetailWebActivity");
                // Mirrors the rule in onPageFinished, so whichever callback reports completion
                // first reveals the page.
                if (newProgress == 100) {
                    // After a failure only the fallback page may be shown
                    if (!loadFailed || view.getUrl().contains(fallbackUrl)) {
                        progressBar.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        // getStringExtra gives null for a missing extra, so either URL may be null here.
        url = getIntent().getStringExtra("extra_url");
        fallbackUrl = getIntent().getStringExtra("extra_url2");
        // An empty or missing primary URL goes straight to the fallback, e.g. url null and
        // fallbackUrl set loads only fallbackUrl, and since loadFailed stays false the first
        // finished page is shown.
        if (TextUtils.isEmpty(url)) {
            if (!fallbackLoaded) {
                fallbackLoaded = true;
                webView.loadUrl(fallbackUrl);
            }
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        // Detaches children, clears the disk cache and history, then destroys the view; nulling
        // the field makes the null checks in onPause and onResume skip it.
        try {
            if (null != webView) {
                webView.removeAllViews();
                webView.setTag(null);
                webView.clearCache(true);
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    /**
     * Inner class, so it reads and writes the activity's url, fallbackUrl and flag fields
     * directly.
     */
    public final class DetailWebViewClient extends WebViewClient {
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("DetailWebActivity", "onReceivedError: ");
            // 记录主要url是否加载失败
            if (failingUrl != null && url != null && failingUrl.contains(url)) {
                loadFailed = true;
            }
            // The first error of any kind triggers the single fallback load; later errors find
            // fallbackLoaded true and load nothing.
            if (!fallbackLoaded) {
                fallbackLoaded = true;
                webView.loadUrl(fallbackUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Log.d("DetailWebActivity", "onPageFinished: " + loadFailed + ", " + url);
            // After a primary failure, the primary's own finish is ignored, and only the fallback
            // page clears the spinner.
            if (loadFailed) {
                if (url.contains(fallbackUrl)) {
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
