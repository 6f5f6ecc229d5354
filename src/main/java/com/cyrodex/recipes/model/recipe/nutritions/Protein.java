package com.cyrodex.recipes.model.recipe.nutritions;

/**
 * Protein values; adds nothing to the inherited Gson fields.
 */
public class Protein extends NutritionDataBase {
    Protein() {
    }
}
