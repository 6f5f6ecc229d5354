/*
 * Single-method contract that tells callers whether a gallery is provided.
 */
package com.cyrodex.recipes.recipesearch;

public interface IsGalleryProvidedInterface {
    boolean isProvided();
}
