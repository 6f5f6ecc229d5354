/*
 * Adds nothing to BaseType; gives menu entries their own type.
 */
package com.cyrodex.recipes.model.recipe.types;

public class Menu extends BaseType {
    Menu() {
    }
}
