package com.cyrodex.recipes.gcm;

/**
 * Where the user came from; passed between screens as an intent extra under R.string.ga_path so
 * the target can name its analytics screen after it.
 */
public enum AnalyticsPath {
    SPINNER, SEARCH_SIDEBAR, SEARCH_BOTTOM, OCCASION, SPECIAL, FAVORITE, SCANNER, VIDEO, NEW_RECIPES, SHAKE
}
