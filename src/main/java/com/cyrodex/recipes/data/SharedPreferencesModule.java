package com.cyrodex.recipes.data;

import dagger.Module;

/**
 * Preferences module of the graph. Nothing is injected from it: the screens that keep a flag
 * (RecipeDetailsActivity's video hint) open their own preferences with BooleanPreference.
 */
@Module(complete = false, library = true)
public final class SharedPreferencesModule {
}
