/*
 * Array-backed list adapter shared by the shopping list screens. It adds a hook to select or clear
 * all rows for deleting, which subclasses may override.
 */
package com.cyrodex.recipes.shoppinglist;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class BaseShoppingListAdapter<M> extends ArrayAdapter<M> {

    public BaseShoppingListAdapter(Context context, int resource) {
        super(context, resource);
    }

    public BaseShoppingListAdapter(Context context, int textViewResourceId, List<M> objects) {
        super(context, textViewResourceId, objects);
    }

    public void selectAllIngredientsBoxForDeleting(boolean selectAll) { }
}
