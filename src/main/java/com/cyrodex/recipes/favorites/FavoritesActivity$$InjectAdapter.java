/*
 * Creates FavoritesActivity objects and fills their injected fields for the dependency graph.
 * attach asks the linker for one binding per dependency, and getDependencies reports them all as
 * members-injection needs. get or injectMembers then reads a value from each. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package com.cyrodex.recipes.favorites;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.data.FavoriteDao;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection for favorites activity
 */
public final class FavoritesActivity$$InjectAdapter extends Binding<FavoritesActivity>
        implements Provider<FavoritesActivity>, MembersInjector<FavoritesActivity> {
    private Binding<FavoriteDao> favoriteDao;
    private Binding<Picasso> picassoPersist;
    private Binding<Picasso> picassoGlobal;
    private Binding<ConnectionStateMonitor> connectionState;
    private Binding<BaseDrawerActivity> supertype;

    /**
     * Registers under both the plain class key and the members/ key, so the class can be both
     * provided and member-injected.
     */
    public FavoritesActivity$$InjectAdapter() {
        super("com.cyrodex.recipes.favorites.FavoritesActivity", "members/com.cyrodex.recipes.favorites.FavoritesActivity",
                false, FavoritesActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        favoriteDao = (Binding<FavoriteDao>) linker.requestBinding("com.cyrodex.recipes.data.FavoriteDao", FavoritesActivity.class, getClass().getClassLoader());
        // These keys are prefixed with the qualifier annotation, so this line and the next receive
        // the Persist and Global Picasso bindings respectively.
        picassoPersist = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", FavoritesActivity.class, getClass().getClassLoader());
        picassoGlobal = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", FavoritesActivity.class, getClass().getClassLoader());
        connectionState = (Binding<ConnectionStateMonitor>) linker.requestBinding("com.cyrodex.recipes.ConnectionStateMonitor", FavoritesActivity.class, getClass().getClassLoader());
        // The members binding of BaseDrawerActivity, used to inject the fields inherited from the
        // superclass.
        supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", FavoritesActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(favoriteDao);
        injectMembersBindings.add(picassoPersist);
        injectMembersBindings.add(picassoGlobal);
        injectMembersBindings.add(connectionState);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FavoritesActivity get() {
        // Builds a new activity on each call and injects it before returning it.
        FavoritesActivity result = new FavoritesActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FavoritesActivity object) {
        object.favoriteDao = favoriteDao.get();
        object.picassoPersist = picassoPersist.get();
        object.picassoGlobal = picassoGlobal.get();
        object.connectionState = connectionState.get();
        // Superclass fields are injected after this class's own four fields.
        supertype.injectMembers(object);
    }

}
