/*
 * Adds nothing to BaseType; gives dough entries their own type.
 */
package com.cyrodex.recipes.model.recipe.types;

public class Dough extends BaseType {
    Dough() {
    }
}
