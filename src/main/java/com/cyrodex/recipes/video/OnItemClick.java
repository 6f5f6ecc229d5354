/*
 * Contract for handling an item click; the handler returns a boolean to its caller.
 */
package com.cyrodex.recipes.video;

import android.view.View;

public interface OnItemClick {
    boolean onItemClick(final View view, final int position);
}
