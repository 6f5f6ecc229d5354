/*
 * Action bar variant with a print button. After the base setup it finds the button and lets the
 * supplied SetupPrintClick wire it. The button stays hidden until setPrintViewVisibility(true) is
 * called.
 */
package com.cyrodex.recipes;

import android.view.View;

public class PrintActionBarImpl extends ActionBarImpl{

    private SetupPrintClick setupPrintClick;
    private View printView;

    public PrintActionBarImpl(SetupPrintClick setupPrintClick) {
        this.setupPrintClick = setupPrintClick;
    }

    @Override
    public void setupActionBar(BaseDrawerActivity activity, AppContainer appContainer) {
        super.setupActionBar(activity, appContainer);

        // print menu item
        printView = getActionBarView().findViewById(R.id.printImageButton);
        // A null SetupPrintClick leaves the button without a handler.
        if (setupPrintClick != null) {
            setupPrintClick.setupPrintClick(printView);
        }
        setPrintViewVisibility(false);
    }

    /**
     * Does nothing until setupActionBar has found the button; false uses GONE, so the hidden
     * button takes up no space.
     */
    public void setPrintViewVisibility(boolean visible) {
        if (printView != null) {
            if (visible) {
                printView.setVisibility(View.VISIBLE);
            } else {
                printView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getActionBarLayoutId() {
        return R.layout.action_bar_print;
    }
}
