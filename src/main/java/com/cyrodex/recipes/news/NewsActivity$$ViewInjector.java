/*
 * Binds NewsActivity's webView field to the view with id webView in the given source; reset clears
 * the field again.
 */
package com.cyrodex.recipes.news;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class NewsActivity$$ViewInjector<T extends NewsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
