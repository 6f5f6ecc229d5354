package com.cyrodex.recipes.data;

/**
 * Told the recipe-detail URL of a recipe that was picked without one (the random recipe).
 */
public interface UrlListener {
    void updateUrl(String url);
}
