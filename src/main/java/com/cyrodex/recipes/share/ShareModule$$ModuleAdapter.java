/*
 * Registers ShareModule's two provider methods with the dependency graph and describes the module
 * itself: it injects members into FavoritesActivity, includes DataModule and DrCyrodexAppModule,
 * and is marked complete and library. getBindings maps each type key to an adapter. The controller
 * adapter resolves four dependencies through the linker before it calls
 * providesShareBarController. The subscriptions adapter has no dependencies and calls
 * providesShareBarSubscriptions directly.
 */
package com.cyrodex.recipes.share;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.ShoppingListDao;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * DI.
 */
public final class ShareModule$$ModuleAdapter extends ModuleAdapter<ShareModule> {
    /**
     * Members keys of the classes this module may inject.
     */
    private static final String[] INJECTS = { "members/com.cyrodex.recipes.favorites.FavoritesActivity" };
    /**
     * No classes receive static field injection from this module.
     */
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class };

    public ShareModule$$ModuleAdapter() {
        // The complete flag means every dependency must resolve within this module and its
        // includes; the library flag keeps unused bindings from failing graph validation.
        super(ShareModule.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/,
                INCLUDES,
                true /*complete*/,
                true /*library*/);
    }

    @Override
    public ShareModule newModule() {
        return new ShareModule();
    }
    @Override
    public void getBindings(BindingsGroup map, ShareModule module) {
        // Both types are keyed by their full class names, the same keys the dependencies request.
        map.contributeProvidesBinding("com.cyrodex.recipes.share.ShareBarController", new ProvidesShareBarControllerProvidesAdapter(module));
        map.contributeProvidesBinding("com.cyrodex.recipes.share.ShareBarSubscriptions", new ProvidesShareBarSubscriptionsProvidesAdapter(module));
    }

    public static final class ProvidesShareBarControllerProvidesAdapter extends ProvidesBinding<ShareBarController> implements Provider<ShareBarController> {
        private final ShareModule module;
        private Binding<ShoppingListDao> shoppingListDao;
        private Binding<FavoriteDao> favoriteDao;
        private Binding<RecipeHandler> recipeHandler;
        private Binding<ShareBarSubscriptions> shareBarSubscriptions;

        public ProvidesShareBarControllerProvidesAdapter(ShareModule module) {
            // The false flag marks the controller binding as not singleton, so each request calls
            // the provider method again and yields a new controller.
            super("com.cyrodex.recipes.share.ShareBarController", false, "com.cyrodex.recipes.share.ShareModule", "providesShareBarController");
            this.module = module;
            // Library mode keeps this binding from being reported as an error when nothing uses
            // it.
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Each request names ShareModule as the requiring class for the linker's error
            // reports.
            shoppingListDao = (Binding<ShoppingListDao>) linker.requestBinding("com.cyrodex.recipes.data.ShoppingListDao", ShareModule.class, getClass().getClassLoader());
            favoriteDao = (Binding<FavoriteDao>) linker.requestBinding("com.cyrodex.recipes.data.FavoriteDao", ShareModule.class, getClass().getClassLoader());
            recipeHandler = (Binding<RecipeHandler>) linker.requestBinding("com.cyrodex.recipes.data.RecipeHandler", ShareModule.class, getClass().getClassLoader());
            shareBarSubscriptions = (Binding<ShareBarSubscriptions>) linker.requestBinding("com.cyrodex.recipes.share.ShareBarSubscriptions", ShareModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(shoppingListDao);
            getBindings.add(favoriteDao);
            getBindings.add(recipeHandler);
            getBindings.add(shareBarSubscriptions);
        }

        @Override
        public ShareBarController get() {
            // Argument order follows the provider method's parameters: shopping list DAO, favorite
            // DAO, recipe handler, subscriptions container.
            return module.providesShareBarController(shoppingListDao.get(), favoriteDao.get(), recipeHandler.get(), shareBarSubscriptions.get());
        }
    }

    public static final class ProvidesShareBarSubscriptionsProvidesAdapter extends ProvidesBinding<ShareBarSubscriptions> implements Provider<ShareBarSubscriptions> {
        private final ShareModule module;

        public ProvidesShareBarSubscriptionsProvidesAdapter(ShareModule module) {
            // The true flag marks this binding as singleton, matching @Singleton on the provider
            // method, so the graph keeps one container and returns it to every requester.
            super("com.cyrodex.recipes.share.ShareBarSubscriptions", true, "com.cyrodex.recipes.share.ShareModule", "providesShareBarSubscriptions");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public ShareBarSubscriptions get() {
            return module.providesShareBarSubscriptions();
        }
    }
}
