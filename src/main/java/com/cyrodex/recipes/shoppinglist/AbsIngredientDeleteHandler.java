/*
 * Base for delete handlers bound to one list row: the constructor injects views from the row's
 * root view and records the row's adapter position, and the delete callback is set afterwards.
 */
package com.cyrodex.recipes.shoppinglist;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.DeleteItemInterface;

public abstract class AbsIngredientDeleteHandler {
    final int positionInAdapter;
    DeleteItemInterface ingredientDeleteInterface;
    public AbsIngredientDeleteHandler(View rootView, int position) {
        ButterKnife.inject(this, rootView);
        this.positionInAdapter = position;
    }
    public void setIngredientDeleteInterface(DeleteItemInterface ingredientDeleteInterface) {
        this.ingredientDeleteInterface = ingredientDeleteInterface;
    }
}
