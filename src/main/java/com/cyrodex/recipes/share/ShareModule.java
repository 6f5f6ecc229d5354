/*
 * Declares how the graph builds the share bar pieces. Each controller request makes a new
 * ShareBarController from the two DAOs, the recipe handler and the container.
 * ShareBarSubscriptions is a singleton, so every controller from one graph shares the same
 * container, and one controller's destroy affects all of them.
 */
package com.cyrodex.recipes.share;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.favorites.FavoritesActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for inject share bar controller stuff.
 */
@Module(includes = { DataModule.class, DrCyrodexAppModule.class }, injects = {FavoritesActivity.class}, library = true) public class ShareModule {

  @Provides ShareBarController providesShareBarController(ShoppingListDao shoppingListDao, FavoriteDao favoriteDao, RecipeHandler recipeHandler,
                                                         ShareBarSubscriptions shareBarSubscriptions){
    return new ShareBarController(shoppingListDao, favoriteDao, recipeHandler, shareBarSubscriptions);
  }

  @Provides @Singleton ShareBarSubscriptions providesShareBarSubscriptions(){
    return new ShareBarSubscriptions();
  }
}
