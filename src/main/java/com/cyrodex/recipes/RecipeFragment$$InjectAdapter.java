/*
 * Supplies Dagger with both a provider and a members injector for RecipeFragment. attach looks up
 * four bindings by key from the Linker, and getDependencies reports them as members-injection
 * dependencies. injectMembers copies each binding's current value into the fragment's
 * package-visible fields, and get builds a fragment with its no-argument constructor before
 * injecting it. attach must run before get or injectMembers, because the binding fields stay null
 * until then.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus;
import com.cyrodex.recipes.share.ShareBarController;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.cyrodex.recipes.RecipeFragment}'s members.
 */
@SuppressWarnings("unchecked")
public final class RecipeFragment$$InjectAdapter extends Binding<RecipeFragment> implements Provider<RecipeFragment>, MembersInjector<RecipeFragment> {
    private Binding<Picasso> picassoGlobal;
    private Binding<Picasso> picassoPersist;
    private Binding<ShareBarController> shareBarController;
    private Binding<RxShareBarVisibilityBus> rxShareBarVisibilityBus;

    public RecipeFragment$$InjectAdapter() {
        // The first key is the provider key and the second the members key. false means the
        // binding is not a singleton, so each get call builds a new fragment.
        super("com.cyrodex.recipes.RecipeFragment", "members/com.cyrodex.recipes.RecipeFragment", false, RecipeFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // The two Picasso bindings differ only in the qualifier annotation prefixed to the key in
        // "@...()/" form. Removing or renaming the Global or Persist annotation changes the key
        // that the module must provide.
        picassoGlobal = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", RecipeFragment.class, getClass().getClassLoader());
        picassoPersist = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", RecipeFragment.class, getClass().getClassLoader());
        shareBarController = (Binding<ShareBarController>) linker.requestBinding("com.cyrodex.recipes.share.ShareBarController", RecipeFragment.class, getClass().getClassLoader());
        rxShareBarVisibilityBus = (Binding<RxShareBarVisibilityBus>) linker.requestBinding("com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus", RecipeFragment.class, getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go into injectMembersBindings and none into getBindings, because only fields
        // are injected and the constructor takes no arguments.
        injectMembersBindings.add(picassoGlobal);
        injectMembersBindings.add(picassoPersist);
        injectMembersBindings.add(shareBarController);
        injectMembersBindings.add(rxShareBarVisibilityBus);
    }

    @Override
    public RecipeFragment get() {
        RecipeFragment result = new RecipeFragment();
        // The fields are set after construction, so the fragment's constructor must not read any
        // injected field.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RecipeFragment object) {
        object.picassoGlobal = picassoGlobal.get();
        object.picassoPersist = picassoPersist.get();
        object.shareBarController = shareBarController.get();
        object.rxShareBarVisibilityBus = rxShareBarVisibilityBus.get();
    }
}
