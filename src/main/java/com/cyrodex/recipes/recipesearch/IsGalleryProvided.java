/*
 * Implements the gallery check by always answering that no gallery is provided.
 */
package com.cyrodex.recipes.recipesearch;

public class IsGalleryProvided implements IsGalleryProvidedInterface {

    @Override
    public boolean isProvided() {
        return false;
    }
}
