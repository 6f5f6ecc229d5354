/*
 * Adds nothing to its base; gives the kcal entry its own type.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class Kcal extends NutritionDataBase {
    Kcal() {
    }
}
