/*
 * Binds the holder's two text views from the row view. The time view must exist, while the name
 * view is looked up optionally and stays null when the layout lacks it. Reset nulls both.
 */
package com.cyrodex.recipes.timer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class AbsEggTimerViewHolder$$ViewInjector<T extends AbsEggTimerViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
    view = finder.findOptionalView(source, R.id.nameTextView, null);
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
  }

  @Override public void reset(T target) {
    target.timeTextView = null;
    target.nameTextView = null;
  }
}
