/*
 * Contract the host activity of recipe pages implements. RecipeFragment casts its activity to it
 * to request injection and to read recipes by position, the analytics path and the carousel pager.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.custom.ui.CarouselViewPager;
import com.cyrodex.recipes.model.search.RecipeSearchResultInterface;

import java.io.Serializable;

public interface RecipesBrowsing extends CarouselViewPager.CaruselViewPagerInterface {
    void injectFragment(Object fragment);

    Serializable getAnalyticsPath();
    void moveToNextPage();
    void movePageBack();
    RecipeSearchResultInterface getRecipe(final int position);
}
