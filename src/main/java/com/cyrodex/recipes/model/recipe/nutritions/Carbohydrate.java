/*
 * Adds nothing to its base; gives the carbohydrate entry its own type.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class Carbohydrate extends NutritionDataBase {
    Carbohydrate() {
    }
}
