/*
 * Binds SettingsActivity's videoHint checkbox to the R.id.settingsVideoHint view in the source,
 * and sets that field back to null on reset.
 */
package com.cyrodex.recipes.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class SettingsActivity$$ViewInjector<T extends SettingsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and its error quotes the field text.
    view = finder.findRequiredView(source, R.id.settingsVideoHint, "field 'videoHint'");
    target.videoHint = finder.castView(view, R.id.settingsVideoHint, "field 'videoHint'");
  }

  @Override public void reset(T target) {
    target.videoHint = null;
  }
}
