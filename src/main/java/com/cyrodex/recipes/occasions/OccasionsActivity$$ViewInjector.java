/*
 * Binds the activity's grid view. inject looks up the required gridView in the source and stores
 * it in the target's gridView field, then sends each item click to target.occasionItemClick with
 * the clicked position. reset clears the field again.
 */
package com.cyrodex.recipes.occasions;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class OccasionsActivity$$ViewInjector<T extends OccasionsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView' and method 'occasionItemClick'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is passed on, and the activity reads the Occasion back from the grid
          // itself.
          target.occasionItemClick(position);
        }
      });
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
