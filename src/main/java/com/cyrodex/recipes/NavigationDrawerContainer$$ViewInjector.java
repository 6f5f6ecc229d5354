/*
 * Binds the four views that NavigationDrawerContainer needs from the inflated drawer layout into
 * its fields, and clears them again on reset.
 */
package com.cyrodex.recipes;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class NavigationDrawerContainer$$ViewInjector<T extends NavigationDrawerContainer> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the id is absent, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.drawer_content, "field 'drawerContent'");
    target.drawerContent = finder.castView(view, R.id.drawer_content, "field 'drawerContent'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottomBarLayout'");
    target.bottomBarLayout = finder.castView(view, R.id.bottomBar, "field 'bottomBarLayout'");
  }

  /**
   * Drops the view references so the target no longer holds the old view hierarchy.
   */
  @Override public void reset(T target) {
    target.drawerContent = null;
    target.content = null;
    target.drawer = null;
    target.bottomBarLayout = null;
  }
}
