/*
 * ButterKnife injector that looks up views by id in source and assigns them to the activity's
 * fields. The pager and recycler view are required, so a layout without them fails during inject.
 * The header is optional. reset nulls all three fields.
 */
package com.cyrodex.recipes;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Field and method binding for ButterKnife view injection.
 */
public class BaseResultsActivity$$ViewInjector<T extends BaseResultsActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.recipesPager, "field 'mPager'");
		target.mPager = finder.castView(view, R.id.recipesPager, "field 'mPager'");

		view = finder.findRequiredView(source, R.id.searchResultsRecyclerView, "field 'recipesRecyclerView'");
		target.recipesRecyclerView = finder.castView(view, R.id.searchResultsRecyclerView, "field 'recipesRecyclerView'");

		// When the layout has no header view this yields null, so headerTextView may stay null and
		// its users must check for that.
		view = finder.findOptionalView(source, R.id.headerTextView, null);
		target.headerTextView = finder.castView(view, R.id.headerTextView, "field 'headerTextView'");

	}

	@Override public void reset(T target) {
		target.mPager = null;
		target.recipesRecyclerView = null;
		target.headerTextView = null;
	}
}
