package com.cyrodex.recipes;

import android.view.View;

/**
 * Implemented by screens whose result rows are clickable; RecipeViewHolder forwards a row tap here.
 */
public interface ListItemClickInterface {

    void onListItemClick(View view, int position);
}
