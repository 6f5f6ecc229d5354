package com.cyrodex.recipes;

import android.view.View;

import rx.functions.Action1;

/**
 * Supplies a drawer activity's custom action bar; setupActionBar must run before getActionBarView
 * can return a view.
 */
public interface ActionBarProvider {

    /**
     * setup the actionbar, call "setCustomView(getActionBarLayoutId())"
     */
    void setupActionBar(BaseDrawerActivity baseDrawerActivity, AppContainer container);

    /**
     * return the view of the actionbar (if it has a custom layout)
     */
    View getActionBarView();

    /**
     * setup a action for later
     */
    void postSetup(Action1<ActionBarProvider> action);

    /**
     * return the layout of the actionbar
     */
    int getActionBarLayoutId();

}
