package com.cyrodex.recipes;

import android.view.View;

/**
 * Listener for long clicks on an item at a given position.
 */
public interface OnItemLongClick {

    /***
     * Called when the view is long clicked.
     *
     * @param sharedView The view that was long clicked.
     * @param position  The position.
     */
    boolean onItemLongClick(View sharedView, int position);

}
