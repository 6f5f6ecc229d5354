package com.cyrodex.recipes.model.recipe.equipment;

import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;

/**
 * Fields bind to the JSON keys of the same name.
 */
public class EquipmentBlock {
    private String Title;
    private Equipment[] Equipments;
    private Ingredient[] Ingredients;

    EquipmentBlock() {
    }

    public String getTitle() {
        return Title;
    }

    public Equipment[] getEquipments() {
        return Equipments;
    }

    public Ingredient[] getIngredients() {
        return Ingredients;
    }
}
