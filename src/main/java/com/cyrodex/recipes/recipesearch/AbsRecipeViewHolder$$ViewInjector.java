/*
 * Finds the four view fields of a recipe list holder by id in a source view and assigns them, and
 * reset clears them again; the count holder's injector calls both methods through super before
 * handling its own extra field.
 */
package com.cyrodex.recipes.recipesearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class AbsRecipeViewHolder$$ViewInjector<T extends AbsRecipeViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each layout
    // inflated for this holder must contain all four ids.
    view = finder.findRequiredView(source, R.id.recipeListImage, "field 'recipeListImage'");
    // castView converts the found view to the type of the target field, here ImageView.
    target.recipeListImage = finder.castView(view, R.id.recipeListImage, "field 'recipeListImage'");
    view = finder.findRequiredView(source, R.id.recipeListName, "field 'recipeListName'");
    target.recipeListName = finder.castView(view, R.id.recipeListName, "field 'recipeListName'");
    view = finder.findRequiredView(source, R.id.hasVideoImageView, "field 'hasVideoImageView'");
    target.hasVideoImageView = finder.castView(view, R.id.hasVideoImageView, "field 'hasVideoImageView'");
    view = finder.findRequiredView(source, R.id.recipeListContainer, "field 'recipeListContainer'");
    target.recipeListContainer = finder.castView(view, R.id.recipeListContainer, "field 'recipeListContainer'");
  }

  /**
   * Nulls the same four fields, so the holder keeps no references to its views after reset.
   */
  @Override public void reset(T target) {
    target.recipeListImage = null;
    target.recipeListName = null;
    target.hasVideoImageView = null;
    target.recipeListContainer = null;
  }
}
