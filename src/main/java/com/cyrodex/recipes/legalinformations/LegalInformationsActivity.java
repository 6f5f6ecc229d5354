package com.cyrodex.recipes.legalinformations;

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
 * Drawer screen showing the legal information page: the bundled asset page first, then the page its URL names
 * (the asset page again when that URL can't be loaded). Back restarts at SpinnerActivity.
 */
public class LegalInformationsActivity extends BaseDrawerActivity {

    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_legal_informations, container);
        ButterKnife.inject(this);

        webView.setWebViewClient(new CustomWebClient("legal.html"));
        webView.loadUrl("file:///android_asset/legal.html");
        webView.loadUrl(getString(R.string.legal_informations_html_content_url));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_legal_informations);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
