/*
 * Adds nothing to its base; gives the fat entry its own type.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class Fat extends NutritionDataBase {
    Fat() {
    }
}
