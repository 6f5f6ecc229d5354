/*
 * Concrete delete handler for one ingredient row, adding nothing to its base class.
 */
package com.cyrodex.recipes.shoppinglist;

import android.view.View;

public class IngredientDeleteHandler extends AbsIngredientDeleteHandler {

    public IngredientDeleteHandler(View rootView, int position) {
        super(rootView, position);
    }

}
