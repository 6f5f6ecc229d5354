/*
 * Lists the bottom bar entries, each pairing an id, a title string resource, an icon drawable
 * resource and the activity class its tab opens.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.favorites.FavoritesActivity;
import com.cyrodex.recipes.newrecipes.NewRecipesActivity;
import com.cyrodex.recipes.occasions.OccasionsActivity;
import com.cyrodex.recipes.recipesearch.SearchRecipeActivity;

/**
 * Bottom bar entries, shown in declaration order. A screen marks its entry by returning the
 * entry's id from getBottomBarSelection(); 0 marks none.
 */
public enum BottomBarItems {
    /**
     * Ids must be distinct and nonzero, because BottomBar compares them with the screen's
     * selection: a duplicate would mark two tabs, and 0 would clash with the no-selection value.
     */
    NEW_RECIPES(1, R.string.menu_drawer_new_recipes, R.drawable.bottom_bar_new_recipes, NewRecipesActivity.class),
    OCCASIONS(2, R.string.menu_drawer_occasions, R.drawable.bottom_bar_occasions, OccasionsActivity.class),
    SEARCH(3, R.string.bottom_bar_search, R.drawable.bottom_bar_search, SearchRecipeActivity.class),
    FAVORITES(4, R.string.menu_drawer_favorites, R.drawable.bottom_bar_favorites, FavoritesActivity.class);

    public final int id;
    public final int title;
    public final int icon;
    /**
     * BottomBar starts this class through an explicit Intent with startActivity, so it must be an
     * Activity.
     */
    public final Class<?> elementToLoad;

    BottomBarItems(int id, int title, int icon, Class<?> elementToLoad) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.elementToLoad = elementToLoad;
    }
}
