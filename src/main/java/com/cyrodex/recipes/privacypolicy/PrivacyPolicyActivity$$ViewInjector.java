/*
 * Binds a PrivacyPolicyActivity's webView field to the view with id webView, failing when that
 * view is absent, and sets the field back to null on reset.
 */
package com.cyrodex.recipes.privacypolicy;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class PrivacyPolicyActivity$$ViewInjector<T extends com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
