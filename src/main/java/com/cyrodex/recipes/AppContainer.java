/*
 * Supplies the layout pieces an activity hosts: bottom bar, root and content groups, and drawer
 * setup.
 */
package com.cyrodex.recipes;

import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface AppContainer {

    FrameLayout getBottomBar();

    ViewGroup getViewGroup();

    DrawerLayout setUpDrawer(BaseDrawerActivity baseDrawerActivity);

    ViewGroup getContentLayout();
}
