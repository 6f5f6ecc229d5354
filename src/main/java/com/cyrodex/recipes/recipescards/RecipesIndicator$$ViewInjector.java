/*
 * Binds the four view fields of a RecipesIndicator by looking up each resource id in the source
 * view through the ButterKnife finder, and sets them back to null in reset. inject must run before
 * the indicator touches any of these fields.
 */
package com.cyrodex.recipes.recipescards;


import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class RecipesIndicator$$ViewInjector<T extends RecipesIndicator> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the source, and castView then converts the
    // found view to the field's declared type.
    target.sliderContainer = finder.castView(finder.findRequiredView(source, R.id.sliderContainer, "field 'sliderContainer'"), R.id.sliderContainer, "field 'sliderContainer'");
    target.titleTextView = finder.castView(finder.findRequiredView(source, R.id.recipeOrderedNumber, "field 'titleTextView'"), R.id.recipeOrderedNumber, "field 'titleTextView'");
    target.previous = finder.findRequiredView(source, R.id.recipeSliderLeftArrow, "field 'previous'");
    target.next = finder.findRequiredView(source, R.id.recipeSliderRightArrow, "field 'next'");
  }

  @Override public void reset(T target) {
    target.sliderContainer = null;
    target.titleTextView = null;
    target.previous = null;
    target.next = null;
  }
}
