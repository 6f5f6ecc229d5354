/*
 * Adds nothing to its base; gives the kj entry its own type.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class Kj extends NutritionDataBase {
    Kj() {
    }
}
