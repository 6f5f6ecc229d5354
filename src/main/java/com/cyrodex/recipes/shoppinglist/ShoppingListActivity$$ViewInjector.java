/*
 * ButterKnife injector that binds ShoppingListActivity's view fields, found by resource id in a
 * source view, and wires two listeners to activity methods. Every view is required, so inject
 * fails if one is missing, and the quoted field and method names appear in that error. reset
 * clears the five fields again.
 */
package com.cyrodex.recipes.shoppinglist;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrodex.recipes.R;

public class ShoppingListActivity$$ViewInjector<T extends ShoppingListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list's long-press position is passed on unchanged, so it counts header rows as well as
    // adapter rows. The boolean the activity returns tells the list whether the press was
    // consumed.
    view = finder.findRequiredView(source, R.id.shoppingCartRecyclerView, "field 'shoppingListView' and method 'shoppingListLongClick'");
    target.shoppingListView = finder.castView(view, R.id.shoppingCartRecyclerView, "field 'shoppingListView'");
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
        return target.shoppingListLongClick(
          position
        );
        }
      });
    view = finder.findRequiredView(source, R.id.shoppingListViewContainer, "field 'shoppingListViewContainer'");
    target.shoppingListViewContainer = finder.castView(view, R.id.shoppingListViewContainer, "field 'shoppingListViewContainer'");
    view = finder.findRequiredView(source, R.id.recipeIncludedTitleLarge, "field 'title'");
    target.title = finder.castView(view, R.id.recipeIncludedTitleLarge, "field 'title'");
    view = finder.findRequiredView(source, R.id.shoppingListBackImage, "field 'backView' and method 'returnToShoppingList'");
    target.backView = finder.castView(view, R.id.shoppingListBackImage, "field 'backView'");
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a burst of taps on the back arrow rebuilds the overview once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.returnToShoppingList(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.footerFrameLayout, "field 'footerFrameLayout'");
    target.footerFrameLayout = finder.castView(view, R.id.footerFrameLayout, "field 'footerFrameLayout'");
  }

  /**
   * Only the field references are cleared and the listeners stay on the views; after reset, any
   * use of these fields fails until inject runs again.
   */
  @Override public void reset(T target) {
    target.shoppingListView = null;
    target.shoppingListViewContainer = null;
    target.title = null;
    target.backView = null;
    target.footerFrameLayout = null;
  }
}
