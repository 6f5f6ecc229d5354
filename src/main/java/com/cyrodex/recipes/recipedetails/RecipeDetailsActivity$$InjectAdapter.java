/*
 * Dagger binding that fills the recipe details screen's injected fields. attach looks up one
 * binding for each field by its key string. A qualifier annotation, when present, prefixes the
 * type name, which is how the two Picasso bindings are kept apart. getDependencies reports those
 * bindings to the graph. injectMembers copies each binding's value into the matching
 * package-visible field, then passes the object to the supertype binding for the drawer base
 * class. attach must run before get or injectMembers, because every binding field stays null until
 * then.
 */
package com.cyrodex.recipes.recipedetails;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.tracker.Tracker;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Provider;

/**
 * The Class RecipeDetailsActivity$$InjectAdapter.
 */
public final class RecipeDetailsActivity$$InjectAdapter extends Binding<RecipeDetailsActivity>
        implements Provider<RecipeDetailsActivity>, MembersInjector<RecipeDetailsActivity> {

    /**
     * The recipe handler.
     */
    private Binding<RecipeHandler> recipeHandler;

    /**
     * The shopping list dao.
     */
    private Binding<ShoppingListDao> shoppingListDao;

    /**
     * The favorite dao.
     */
    private Binding<FavoriteDao> favoriteDao;

    /**
     * The picasso global.
     */
    private Binding<Picasso> picassoGlobal;

    /**
     * The picasso persist.
     */
    private Binding<Picasso> picassoPersist;

    /**
     * The connection state.
     */
    private Binding<ConnectionStateMonitor> connectionState;

    /**
     * The timer pattern.
     */
    private Binding<Pattern> timerPattern;

    /**
     * The tracker.
     */
    private Binding<Tracker> tracker;

    /**
     * Binding for the search service that the push-notification load path uses; attach fills it
     * like the fields above.
     */
    private Binding<RecipeSearchService> searchService;

    /**
     * Binding for the downloader behind the print action; attach resolves it by class name and
     * injectMembers reads it.
     */
    private Binding<PdfDownloader> pdfDownloader;
    /**
     * The supertype.
     */
    private Binding<BaseDrawerActivity> supertype;

    /**
     * Instantiates a new recipe details activity$$ inject adapter.
     */
    public RecipeDetailsActivity$$InjectAdapter() {
        // The first key provides an instance, and the second injects members into an instance that
        // already exists. In Dagger's Binding constructor the false argument marks the binding as
        // not a singleton, so each get call builds a new activity.
        super("com.cyrodex.recipes.recipedetails.RecipeDetailsActivity",
                "members/com.cyrodex.recipes.recipedetails.RecipeDetailsActivity", false,
                RecipeDetailsActivity.class);
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(final Linker linker) {
        recipeHandler = (Binding<RecipeHandler>) linker.requestBinding("com.cyrodex.recipes.data.RecipeHandler",
                RecipeDetailsActivity.class, getClass().getClassLoader());
        shoppingListDao = (Binding<ShoppingListDao>) linker.requestBinding("com.cyrodex.recipes.data.ShoppingListDao",
                RecipeDetailsActivity.class, getClass().getClassLoader());
        favoriteDao = (Binding<FavoriteDao>) linker.requestBinding("com.cyrodex.recipes.data.FavoriteDao",
                RecipeDetailsActivity.class, getClass().getClassLoader());
        // Both Picasso keys name the same type and differ only in the qualifier prefix. Each
        // string must match the annotation on the activity field exactly, or a different key is
        // looked up.
        picassoGlobal = (Binding<Picasso>) linker
                .requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso",
                        RecipeDetailsActivity.class, getClass().getClassLoader());
        picassoPersist = (Binding<Picasso>) linker
                .requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso",
                        RecipeDetailsActivity.class, getClass().getClassLoader());
        connectionState = (Binding<ConnectionStateMonitor>) linker.requestBinding("com.cyrodex.recipes.ConnectionStateMonitor",
                RecipeDetailsActivity.class, getClass().getClassLoader());
        timerPattern = (Binding<Pattern>) linker.requestBinding("java.util.regex.Pattern", RecipeDetailsActivity.class,
                getClass().getClassLoader());
        tracker = (Binding<Tracker>) linker.requestBinding("com.cyrodex.recipes.tracker.Tracker",
                RecipeDetailsActivity.class, getClass().getClassLoader());
        searchService = (Binding<RecipeSearchService>) linker.requestBinding("com.cyrodex.recipes.data.RecipeSearchService",
                RecipeDetailsActivity.class, getClass().getClassLoader());
        pdfDownloader= (Binding<PdfDownloader>) linker.requestBinding("com.cyrodex.recipes.recipedetails.PdfDownloader", RecipeDetailsActivity.class,
                getClass().getClassLoader());
        // The members-only key asks for the base class's own field injector. The two trailing
        // flags are Dagger's mustHaveInjections (false) and library (true), so a base class with
        // no injectable fields is still accepted.
        supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity",
                RecipeDetailsActivity.class, getClass().getClassLoader(), false, true);
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override
    public void getDependencies(final Set<Binding<?>> getBindings,
            final Set<Binding<?>> injectMembersBindings) {
        // All eleven bindings go into the members set and none into the get set. The activity is
        // built with its no-argument constructor, so only its fields need values.
        injectMembersBindings.add(recipeHandler);
        injectMembersBindings.add(shoppingListDao);
        injectMembersBindings.add(favoriteDao);
        injectMembersBindings.add(picassoGlobal);
        injectMembersBindings.add(picassoPersist);
        injectMembersBindings.add(connectionState);
        injectMembersBindings.add(timerPattern);
        injectMembersBindings.add(tracker);
        injectMembersBindings.add(searchService);
        injectMembersBindings.add(pdfDownloader);
        injectMembersBindings.add(supertype);
    }

    /* (non-Javadoc)
     * @see javax.inject.Provider#get()
     */
    @Override
    public RecipeDetailsActivity get() {
        // Builds the activity directly and fills it exactly as injectMembers does for an instance
        // the framework created.
        final RecipeDetailsActivity result = new RecipeDetailsActivity();
        injectMembers(result);
        return result;
    }

    /* (non-Javadoc)
     * @see dagger.MembersInjector#injectMembers(java.lang.Object)
     */
    @Override
    public void injectMembers(final RecipeDetailsActivity object) {
        // Each get call runs at injection time, so a field receives whatever its binding provides
        // at that moment.
        object.recipeHandler = recipeHandler.get();
        object.shoppingListDao = shoppingListDao.get();
        object.favoriteDao = favoriteDao.get();
        object.picassoGlobal = picassoGlobal.get();
        object.picassoPersist = picassoPersist.get();
        object.connectionState = connectionState.get();
        object.timerPattern = timerPattern.get();
        object.tracker = tracker.get();
        object.searchService = searchService.get();
        object.pdfDownloader= pdfDownloader.get();
        // Runs last, so the base-class fields are filled after this class's own fields. Without it
        // the drawer base class would keep its injected fields empty.
        supertype.injectMembers(object);
    }

}
