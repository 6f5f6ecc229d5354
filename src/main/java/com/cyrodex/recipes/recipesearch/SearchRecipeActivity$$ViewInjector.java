/*
 * Binds the views of a SearchRecipeActivity layout to the activity's fields through ButterKnife's
 * Finder, and connects the delete icon's click to clearEditText. inject looks up each view by id
 * in the source and casts it to the field's type; a missing required view fails with the quoted
 * field description. reset sets every bound field back to null.
 */
package com.cyrodex.recipes.recipesearch;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrodex.recipes.R;

public class SearchRecipeActivity$$ViewInjector<T extends SearchRecipeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchRecipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.searchRecipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.noResultsTextView, "field 'noResultTextView'");
    target.noResultTextView = finder.castView(view, R.id.noResultsTextView, "field 'noResultTextView'");
    view = finder.findRequiredView(source, R.id.hintTextView, "field 'hintTextView'");
    target.hintTextView = finder.castView(view, R.id.hintTextView, "field 'hintTextView'");
    view = finder.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView' and method 'clearEditText'");
    target.deleteImageView = finder.castView(view, R.id.deleteImageView, "field 'deleteImageView'");
    // The debouncing listener filters clicks that follow each other too quickly, so one tap clears
    // the text only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.clearEditText();
        }
      });
    view = finder.findRequiredView(source, R.id.searchRecipesRootLayout, "field 'searchRecipesRootLayout'");
    target.searchRecipesRootLayout = finder.castView(view, R.id.searchRecipesRootLayout, "field 'searchRecipesRootLayout'");
    // The pager is looked up as optional, so a layout without it leaves searchRecipesPager null
    // instead of failing; casting a null view yields null.
    view = finder.findOptionalView(source, R.id.searchRecipesPager, null);
    target.searchRecipesPager = finder.castView(view, R.id.searchRecipesPager, "field 'searchRecipesPager'");
  }

  /**
   * Sets all seven view fields to null, including the optional pager, so the activity no longer
   * holds the views.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.searchEditText = null;
    target.noResultTextView = null;
    target.hintTextView = null;
    target.deleteImageView = null;
    target.searchRecipesRootLayout = null;
    target.searchRecipesPager = null;
  }
}
