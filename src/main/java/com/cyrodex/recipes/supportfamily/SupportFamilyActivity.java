/*
 * Shows the family support page in a WebView inside the drawer screen, gives the base activity its
 * analytics path, and makes Back start a fresh SpinnerActivity task.
 */
package com.cyrodex.recipes.supportfamily;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

public class SupportFamilyActivity extends BaseDrawerActivity {

	@InjectView(R.id.webView)
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getLayoutInflater().inflate(R.layout.activity_support_family, container);
		// Must come after inflation, since the required webView is looked up among the views just
		// inflated.
		ButterKnife.inject(this);

		webView.setWebViewClient(new CustomWebClient("family.html"));
		webView.loadUrl("file:///android_asset/family.html");
		webView.loadUrl(getString(R.string.family_html_content_url));
	}

	@Override
	protected String getGoogleAnalyticsPath() {
		return getString(R.string.ga_support_family);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, SpinnerActivity.class);
		// NEW_TASK with CLEAR_TASK finishes this task's activities, this one included, before
		// SpinnerActivity starts.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}

}
