/*
 * Binds the general share button into the controller: inject finds the view with id
 * recipeDetailsShareBarButton under the source and casts it into the target field, and reset sets
 * that field back to null.
 */
package com.cyrodex.recipes.share;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

/**
 * butterknife adapters
 *
 */
public class ShareBarController$$ViewInjector<T extends ShareBarController> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.recipeDetailsShareBarButton, "field 'shareGeneralImageView'");
        target.shareGeneralImageView = finder.castView(view, R.id.recipeDetailsShareBarButton, "field 'shareGeneralImageView'");
    }

    @Override public void reset(T target) {
        target.shareGeneralImageView = null;
    }
}
