/*
 * Shows news in a WebView inside the drawer layout of BaseDrawerActivity. Before each load it
 * wipes web storage, cookies, cache, form data, history and SSL choices, so no earlier session
 * carries over. Back navigation restarts SpinnerActivity in a fresh task instead of returning.
 */
package com.cyrodex.recipes.news;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

import javax.inject.Inject;

public class NewsActivity extends BaseDrawerActivity {

  /**
   * Set by NewsActivity$$ViewInjector during ButterKnife.inject, and null before that.
   */
  WebView webView;

  @Inject
  ConnectionStateMonitor connectionStateMonitor;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLayoutInflater().inflate(R.layout.activity_news, container);
    // Must follow the inflate, since the view lookup searches the inflated layout.
    ButterKnife.inject(this);

    webView.setWebViewClient(new CustomWebClient("news.html"));
    WebStorage.getInstance().deleteAllData();
    clearCookies();
    // Passing true also deletes the cache files on disk, not just the in-memory cache.
    webView.clearCache(true);
    webView.clearFormData();
    webView.clearHistory();
    webView.clearSslPreferences();
    webView.loadUrl("file:///android_asset/news.html");
    webView.loadUrl(getString(R.string.news_html_content_url));
  }

  @Override
  protected String getGoogleAnalyticsPath() {
    return getString(R.string.ga_news);
  }

  @Override
  public void onBackPressed() {
    final Intent intent = new Intent(this, SpinnerActivity.class);
    // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so this
    // activity is finished and SpinnerActivity becomes the task's root; super.onBackPressed is not
    // called.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    overridePendingTransition(R.anim.back_in, R.anim.back_out);
  }

  @SuppressWarnings("deprecation")
  public void clearCookies() {
    // From API 22, cookies are removed asynchronously with no callback and then flushed to
    // storage. Older releases need a CookieSyncManager created before the legacy remove calls, and
    // sync pushes the change to storage.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      CookieManager.getInstance().removeAllCookies(null);
      CookieManager.getInstance().flush();
    } else {
      CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
      cookieSyncMngr.startSync();
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeAllCookie();
      cookieManager.removeSessionCookie();
      cookieSyncMngr.stopSync();
      cookieSyncMngr.sync();
    }
  }

}
