package com.cyrodex.recipes.model.recipe.ingedients;

/**
 * Fields bind to the JSON keys of the same name.
 */
public class IngredientBlock {
    private int SortOrder;
    private String Title;
    private Ingredient[] Ingredients;

    IngredientBlock() {
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getTitle() {
        return Title;
    }

    public Ingredient[] getIngredients() {
        return Ingredients;
    }
}
