package com.cyrodex.recipes.timer;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

/**
 * ButterKnife view binding for EggTimerStartActivity. findRequiredView throws, naming the field, if
 * the id is missing from the layout.
 */
public class EggTimerStartActivity$$ViewInjector<T extends EggTimerStartActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.eggTimerListView, "field 'eggTimerListView'");
    target.eggTimerListView = finder.castView(view, R.id.eggTimerListView, "field 'eggTimerListView'");
  }

  @Override public void reset(T target) {
    target.eggTimerListView = null;
  }
}
