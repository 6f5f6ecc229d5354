/*
 * Keeps one ingredient's checked flag in sync with its row checkbox. Each change writes the new
 * state into the Ingredient and then asks the shopping list to update.
 */
package com.cyrodex.recipes.shoppinglist;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;

public class IngredientCheckChangeListener implements CompoundButton.OnCheckedChangeListener, IngredientsListAdapter.TemporaryCheckboxLockInterface {
    private UpdateShoppingListInterface updateShoppingListInterface;
    private Ingredient item;

    public IngredientCheckChangeListener(CheckBox checkBox, UpdateShoppingListInterface updateShoppingListInterface, Ingredient item) {
        this.updateShoppingListInterface = updateShoppingListInterface;
        this.item = item;
    }
    @Override
    public void setTemporaryLock(boolean temporaryIsDisabled) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The model is changed before the callback, so the update sees the new state.
        item.setChecked(isChecked);
        updateShoppingListInterface.updateShoppingElement();
    }
}
