/*
 * Dagger members binding that fills the injected fields of BaseResultsActivity. attach asks the
 * Linker for one binding per field key, plus the members binding of BaseDrawerActivity.
 * getDependencies reports all five as members-injection dependencies. injectMembers reads each
 * binding's value into its field and then hands the object to the superclass binding. attach must
 * have run before injectMembers, since the binding fields stay null until then.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Field and method binding for dependency injection.
 */
public final class BaseResultsActivity$$InjectAdapter extends Binding<BaseResultsActivity>
		implements MembersInjector<BaseResultsActivity> {
	private Binding<LoadingController> loadingController;
	private Binding<RecipeSearchService> searchService;
	private Binding<Picasso> picasso;
	private Binding<RxShareBarVisibilityBus> rxShareBarVisibilityBus;
	private Binding<BaseDrawerActivity> supertype;

	public BaseResultsActivity$$InjectAdapter() {
		// There is no provide key, only the members key, so this binding can only inject an
		// existing instance; false marks it as not a singleton.
		super(null, "members/com.cyrodex.recipes.BaseResultsActivity", false,
				BaseResultsActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		loadingController = (Binding<LoadingController>)linker.requestBinding(
				"com.cyrodex.recipes.LoadingController",
				BaseResultsActivity.class, getClass().getClassLoader());
		searchService = (Binding<RecipeSearchService>) linker.requestBinding(
				"com.cyrodex.recipes.data.RecipeSearchService",
				BaseResultsActivity.class, getClass().getClassLoader());
		// The key carries the Global qualifier, so it resolves only to a Picasso bound with that
		// qualifier, matching the annotated field.
		picasso = (Binding<Picasso>) linker.requestBinding(
				"@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso",
				BaseResultsActivity.class, getClass().getClassLoader());
		rxShareBarVisibilityBus = (Binding<RxShareBarVisibilityBus>) linker.requestBinding(
				"com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus",
				BaseResultsActivity.class, getClass().getClassLoader());
		// The members binding of the superclass lets its own injected fields be filled as well.
		supertype = (Binding<BaseDrawerActivity>)linker.requestBinding(
				"members/com.cyrodex.recipes.BaseDrawerActivity",
				BaseResultsActivity.class, getClass().getClassLoader(),
				false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
								Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(loadingController);
		injectMembersBindings.add(searchService);
		injectMembersBindings.add(picasso);
		injectMembersBindings.add(rxShareBarVisibilityBus);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(BaseResultsActivity object) {
		object.loadingController = loadingController.get();
		object.searchService = searchService.get();
		object.picasso = picasso.get();
		object.rxShareBarVisibilityBus = rxShareBarVisibilityBus.get();
		// The superclass fields are filled after this class's own four.
		supertype.injectMembers(object);
	}
}
