/*
 * Supplies SearchRecipeActivity instances to Dagger's object graph and fills their injected
 * fields. attach must run first: it asks the Linker for the bindings of the search service, the
 * Global-qualified Picasso, the InputMethodManager, the LoadingController and the member injection
 * of BaseDrawerActivity. getDependencies reports all five as member-injection dependencies. get
 * builds an activity with the no-argument constructor and then runs injectMembers, which copies
 * each binding's value into the matching field and then passes the object to the supertype
 * binding.
 */
package com.cyrodex.recipes.recipesearch;

import android.view.inputmethod.InputMethodManager;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.LoadingController;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SearchRecipeActivity$$InjectAdapter extends Binding<SearchRecipeActivity> implements Provider<SearchRecipeActivity>, MembersInjector<SearchRecipeActivity> {
  private Binding<RecipeSearchService> searchService;
  private Binding<Picasso> picasso;
  private Binding<InputMethodManager> inputMethodManager;
  private Binding<LoadingController> loadingController;
  private Binding<BaseDrawerActivity> supertype;

  public SearchRecipeActivity$$InjectAdapter() {
    // The first key is used when an instance is requested, the second when only field injection is
    // requested; false marks the binding as not a singleton.
    super("com.cyrodex.recipes.recipesearch.SearchRecipeActivity", "members/com.cyrodex.recipes.recipesearch.SearchRecipeActivity", false, SearchRecipeActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    searchService = (Binding<RecipeSearchService>) linker.requestBinding("com.cyrodex.recipes.data.RecipeSearchService", SearchRecipeActivity.class, getClass().getClassLoader());
    // The key carries the Global qualifier, so only a Picasso bound with that qualifier satisfies
    // this request.
    picasso = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", SearchRecipeActivity.class, getClass().getClassLoader());
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", SearchRecipeActivity.class, getClass().getClassLoader());
    loadingController = (Binding<LoadingController>) linker.requestBinding("com.cyrodex.recipes.LoadingController", SearchRecipeActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection of the parent class, not for constructing it.
    supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", SearchRecipeActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(searchService);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(inputMethodManager);
    injectMembersBindings.add(loadingController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SearchRecipeActivity get() {
    SearchRecipeActivity result = new SearchRecipeActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchRecipeActivity object) {
    object.searchService = searchService.get();
    object.picasso = picasso.get();
    object.inputMethodManager = inputMethodManager.get();
    object.loadingController = loadingController.get();
    // The parent's fields are filled after this class's own four, so both levels are set before
    // get returns.
    supertype.injectMembers(object);
  }

}
