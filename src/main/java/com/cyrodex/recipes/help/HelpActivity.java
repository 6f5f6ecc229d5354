package com.cyrodex.recipes.help;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

/**
 * Drawer screen showing the help page: the bundled asset page first, then the page its URL names
 * (the asset page again when that URL can't be loaded). Back restarts at SpinnerActivity.
 */
public class HelpActivity extends BaseDrawerActivity {

    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_help, container);
        ButterKnife.inject(this);

        webView.setWebViewClient(new CustomWebClient("help.html"));
        webView.loadUrl("file:///android_asset/help.html");
        webView.loadUrl(getString(R.string.help_html_content_url));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_help);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
