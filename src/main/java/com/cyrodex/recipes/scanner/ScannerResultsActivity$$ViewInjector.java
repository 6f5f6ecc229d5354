/*
 * Binds ScannerResultsActivity's three views on top of the views its parent injector binds. inject
 * runs the BaseResultsActivity injector first, then finds, casts and stores the title, the WebView
 * container and the WebView. reset clears the parent's fields first and then these three.
 */
package com.cyrodex.recipes.scanner;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class ScannerResultsActivity$$ViewInjector<T extends com.cyrodex.recipes.scanner.ScannerResultsActivity> extends com.cyrodex.recipes.BaseResultsActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the fields declared on BaseResultsActivity before this class's own
    // fields.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_title, "field 'topBarTitle'");
    target.topBarTitle = finder.castView(view, R.id.top_bar_title, "field 'topBarTitle'");
    view = finder.findRequiredView(source, R.id.webview_container, "field 'webViewContainer'");
    target.webViewContainer = finder.castView(view, R.id.webview_container, "field 'webViewContainer'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    // reset mirrors inject: the parent's fields are cleared too, so none of them keeps holding a
    // view.
    super.reset(target);
    target.topBarTitle = null;
    target.webViewContainer = null;
    target.webView = null;
  }
}
