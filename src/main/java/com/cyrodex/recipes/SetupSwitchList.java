/*
 * Callback through which SwitchListsActionBarImpl passes its switch icon view once the action bar
 * is set up.
 */
package com.cyrodex.recipes;

import android.view.View;

public interface SetupSwitchList {
    void setupSwitchList(View switchView);
}
