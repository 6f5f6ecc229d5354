/*
 * Callback that hands a print button view to its implementer for setup.
 */
package com.cyrodex.recipes;

import android.view.View;

public interface SetupPrintClick {
    void setupPrintClick(View printButton);
}
