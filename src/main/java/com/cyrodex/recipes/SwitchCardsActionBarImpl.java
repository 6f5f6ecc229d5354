/*
 * Keeps all the switch-list action bar behaviour but returns the switch-cards layout id. That
 * layout must still contain an ImageView with id actionBarSwitch, because setupActionBar casts it.
 */
package com.cyrodex.recipes;

public class SwitchCardsActionBarImpl extends SwitchListsActionBarImpl {

    public SwitchCardsActionBarImpl(SetupSwitchList setupSwitchList) {
        super(setupSwitchList);
    }

    @Override
    public int getActionBarLayoutId(){
        return R.layout.action_bar_switch_cards;
    }
}
