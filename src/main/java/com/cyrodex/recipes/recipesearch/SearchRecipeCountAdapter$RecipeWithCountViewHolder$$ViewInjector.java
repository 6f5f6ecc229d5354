/*
 * Binds the count header holder: the four base fields are set through super and then the count
 * text view, and reset clears them in the same order.
 */
package com.cyrodex.recipes.recipesearch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class SearchRecipeCountAdapter$RecipeWithCountViewHolder$$ViewInjector<T extends SearchRecipeCountAdapter.RecipeWithCountViewHolder> extends AbsRecipeViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The header layout must contain countView as well as the four base ids, or the required
    // lookup fails.
    view = finder.findRequiredView(source, R.id.countView, "field 'countTextView'");
    target.countTextView = finder.castView(view, R.id.countView, "field 'countTextView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.countTextView = null;
  }
}
