/*
 * Binds the activity's webView field to the R.id.webView view on inject, failing when the view is
 * absent, and clears the field again on reset.
 */
package com.cyrodex.recipes.supportfamily;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class SupportFamilyActivity$$ViewInjector<T extends SupportFamilyActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
