/*
 * Binds a RecipeDetailsTipsFragment's tipsText field to the view with id recipeDetailsTipsText
 * inside the fragment's view, failing when that view is absent, and nulls the field on reset.
 */
package com.cyrodex.recipes.recipedetails;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class RecipeDetailsTipsFragment$$ViewInjector<T extends com.cyrodex.recipes.recipedetails.RecipeDetailsTipsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tipsText = finder.castView(finder.findRequiredView(source, R.id.recipeDetailsTipsText, "field 'tipsText'"), R.id.recipeDetailsTipsText, "field 'tipsText'");
  }

  @Override public void reset(T target) {
    target.tipsText = null;
  }
}
