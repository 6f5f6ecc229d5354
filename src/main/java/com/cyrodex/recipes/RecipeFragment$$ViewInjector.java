/*
 * A ButterKnife injector for RecipeFragment that looks up six views by id inside source, casts
 * them and stores them in the fragment's package-visible fields. reset sets the same six fields
 * back to null. Each lookup is required, so a layout missing any of these ids makes inject fail
 * instead of leaving a field null. The string argument only names the field in that failure
 * message.
 */
package com.cyrodex.recipes;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views of a {@link RecipeFragment} with ButterKnife.
 */
public class RecipeFragment$$ViewInjector<T extends RecipeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recipeTitle, "field 'recipeTitle'");
        target.recipeTitle = finder.castView(view, R.id.recipeTitle, "field 'recipeTitle'");
        // Field and id names differ here and for hasVideo (hasVideoImageView), so renaming either
        // the layout id or the field means editing both sides.
        view = finder.findRequiredView(source, R.id.recipeImageSearch, "field 'recipeImageView'");
        target.recipeImageView = finder.castView(view, R.id.recipeImageSearch,
                "field 'recipeImageView'");
        view = finder.findRequiredView(source, R.id.recipeTips, "field 'recipeTipsView'");
        target.recipeTipsView = finder.castView(view, R.id.recipeTips, "field 'recipeTipsView'");
        view = finder.findRequiredView(source, R.id.recipeDifficulty, "field 'recipeDifficulty'");
        target.recipeDifficulty = finder.castView(view, R.id.recipeDifficulty,
                "field 'recipeDifficulty'");
        view = finder.findRequiredView(source, R.id.hasVideoImageView, "field 'hasVideo'");
        target.hasVideo = finder.castView(view, R.id.hasVideoImageView, "field 'hasVideo'");
        view = finder.findRequiredView(source, R.id.recipePinButton, "field 'pinButton'");
        target.pinButton = finder.castView(view, R.id.recipePinButton, "field 'pinButton'");
    }

    @Override
    public void reset(final T target) {
        // Reached through ButterKnife.reset in onDestroyView, so the fragment holds no view
        // references between onDestroyView and the next onCreateView.
        target.recipeTitle = null;
        target.recipeImageView = null;
        target.recipeTipsView = null;
        target.recipeDifficulty = null;
        target.hasVideo = null;
        target.pinButton = null;
    }
}
