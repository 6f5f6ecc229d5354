package com.cyrodex.recipes.custom.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the bundled asset page (file:///android_asset/&lt;assetFileName&gt;) in place of a page whose
 * URL can't be loaded.
 */
public class CustomWebClient extends WebViewClient {

    private static final String ASSET_BASE = "file:///android_asset/";

    private final String assetFileName;

    public CustomWebClient(String assetFileName) {
        this.assetFileName = assetFileName;
    }

    /**
     * Called for the page itself only (from API 23 the framework forwards main-frame errors here),
     * so a failing image inside a loaded page keeps that page.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String assetUrl = ASSET_BASE + assetFileName;
        if (!assetUrl.equals(failingUrl)) {
            view.loadUrl(assetUrl);
        }
    }
}
