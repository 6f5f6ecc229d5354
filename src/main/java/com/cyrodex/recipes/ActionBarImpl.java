/*
 * Installs a layout as the hosting activity's custom action bar and hands that view back on
 * request. The activity reference is kept from setupActionBar until onDestroy.
 */
package com.cyrodex.recipes;

import android.view.View;

import rx.functions.Action1;

public class ActionBarImpl implements ActionBarProvider {

    BaseDrawerActivity baseDrawerActivity;
    protected Action1<ActionBarProvider> postSetupAction;
    @Override
    public void setupActionBar(BaseDrawerActivity baseDrawerActivity, AppContainer container) {
        this.baseDrawerActivity = baseDrawerActivity;
        if(baseDrawerActivity!=null)
            baseDrawerActivity.getSupportActionBar().setCustomView(getActionBarLayoutId());
    }

    @Override
    public View getActionBarView() {
        // Valid only after setupActionBar was given a non-null activity and before onDestroy;
        // otherwise the stored activity is null.
        return baseDrawerActivity.getSupportActionBar()
                .getCustomView();
    }

    @Override
    public void postSetup(Action1<ActionBarProvider> postSetupAction) {
        this.postSetupAction = postSetupAction;
    }

    public void onDestroy() {
        baseDrawerActivity = null;
    }

    @Override
    public int getActionBarLayoutId() {
        return R.layout.action_bar_generic;
    }
}
