/*
 * Binds the two views from the layout into FavoritesActivity's fields by ID; a missing view fails
 * with the field name in its message. FavoritesActivity.onCreate triggers this with its container
 * view as the place to search, and reset clears both fields so the views are no longer held.
 */
package com.cyrodex.recipes.favorites;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class FavoritesActivity$$ViewInjector<T extends FavoritesActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favoritesListView, "field 'favoritesListView'");
    target.favoritesListView = finder.castView(view, R.id.favoritesListView, "field 'favoritesListView'");
    view = finder.findRequiredView(source, R.id.favoritesListEmptyView, "field 'favoritesListEmptyView'");
    target.favoritesListEmptyView = finder.castView(view, R.id.favoritesListEmptyView, "field 'favoritesListEmptyView'");
  }

  @Override public void reset(T target) {
    target.favoritesListView = null;
    target.favoritesListEmptyView = null;
  }
}
