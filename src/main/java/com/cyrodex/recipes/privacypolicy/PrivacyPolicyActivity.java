/*
 * Shows the privacy policy in a WebView inside the drawer layout and reports its own analytics
 * path. Back does not return to the previous screen: it starts SpinnerActivity in a fresh task.
 */
package com.cyrodex.recipes.privacypolicy;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

public class PrivacyPolicyActivity extends BaseDrawerActivity {

    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_privacy_protection, container);
        // Must follow the inflate, since the WebView exists in the hierarchy only after it.
        ButterKnife.inject(this);

        webView.setWebViewClient(new CustomWebClient("privacy.html"));
        webView.loadUrl("file:///android_asset/privacy.html");
        webView.loadUrl(getString(R.string.privacy_policy_content_url));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_privacy);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task, this one
        // included, so back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
