/*
 * Builds ShareBarController instances for the dependency graph. attach asks the linker for the
 * four constructor dependencies by their key strings. getDependencies reports those same bindings
 * so the graph can check and link them. get reads a current value from each binding and calls the
 * injecting constructor. attach must run before get or getDependencies, because until then the
 * four binding fields are null.
 */
package com.cyrodex.recipes.share;

import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.ShoppingListDao;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * DI adapters
 *
 */
public final class ShareBarController$$InjectAdapter extends Binding<ShareBarController> implements Provider<ShareBarController> {
    private Binding<ShoppingListDao> shoppingListDao;
    private Binding<FavoriteDao> favoriteDao;
    private Binding<RecipeHandler> recipeDownloader;
    private Binding<ShareBarSubscriptions> shareBarSubscriptions;

    /**
     * The provide key is the class name and the members key adds the "members/" prefix. The false
     * flag marks the binding as not singleton, so each get makes a new controller.
     */
    public ShareBarController$$InjectAdapter() {
        super("com.cyrodex.recipes.share.ShareBarController", "members/com.cyrodex.recipes.share.ShareBarController", false, ShareBarController.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each request names ShareBarController as the requiring class, which the linker uses when
        // it reports an unresolved key, and passes this adapter's class loader for the lookup.
        shoppingListDao = (Binding<ShoppingListDao>) linker.requestBinding("com.cyrodex.recipes.data.ShoppingListDao", ShareBarController.class, getClass().getClassLoader());
        favoriteDao = (Binding<FavoriteDao>) linker.requestBinding("com.cyrodex.recipes.data.FavoriteDao", ShareBarController.class, getClass().getClassLoader());
        recipeDownloader = (Binding<RecipeHandler>) linker.requestBinding("com.cyrodex.recipes.data.RecipeHandler", ShareBarController.class, getClass().getClassLoader());
        shareBarSubscriptions = (Binding<ShareBarSubscriptions>) linker.requestBinding("com.cyrodex.recipes.share.ShareBarSubscriptions", ShareBarController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(shoppingListDao);
        getBindings.add(favoriteDao);
        getBindings.add(recipeDownloader);
        getBindings.add(shareBarSubscriptions);
    }

    @Override
    public ShareBarController get() {
        // Argument order must match the constructor: shopping list DAO, favorite DAO, recipe
        // handler, then the subscriptions container.
        ShareBarController result = new ShareBarController(shoppingListDao.get(), favoriteDao.get(), recipeDownloader.get(), shareBarSubscriptions.get());
        return result;
    }

}
