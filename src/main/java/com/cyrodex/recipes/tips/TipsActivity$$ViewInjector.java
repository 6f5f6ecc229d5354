/*
 * Binds TipsActivity's list and empty view from the given source, and clears both fields in reset.
 */
package com.cyrodex.recipes.tips;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class TipsActivity$$ViewInjector<T extends TipsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the field's name if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tipsListView, "field 'tipsListView'");
    target.tipsListView = finder.castView(view, R.id.tipsListView, "field 'tipsListView'");
    view = finder.findRequiredView(source, R.id.tipsEmptyView, "field 'tipsEmptyView'");
    target.tipsEmptyView = finder.castView(view, R.id.tipsEmptyView, "field 'tipsEmptyView'");
  }

  /**
   * Drops the view references so the views are no longer held.
   */
  @Override public void reset(T target) {
    target.tipsListView = null;
    target.tipsEmptyView = null;
  }
}
