/*
 * Callback asking the shopping list to refresh after an element changes.
 */
package com.cyrodex.recipes.shoppinglist;

public interface UpdateShoppingListInterface {
    void updateShoppingElement();
}
