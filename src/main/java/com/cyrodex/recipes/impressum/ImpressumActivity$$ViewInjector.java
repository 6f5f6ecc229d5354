/*
 * Binds ImpressumActivity's webView field to the R.id.webView view found in the source, and clears
 * that field again on reset.
 */
package com.cyrodex.recipes.impressum;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class ImpressumActivity$$ViewInjector<T extends ImpressumActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and its error names the field by the
    // quoted text.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * After reset the activity no longer holds the WebView.
   */
  @Override public void reset(T target) {
    target.webView = null;
  }
}
