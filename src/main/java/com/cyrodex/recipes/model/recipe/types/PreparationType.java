/*
 * Adds nothing to BaseType; gives preparation types their own type.
 */
package com.cyrodex.recipes.model.recipe.types;

public class PreparationType extends BaseType {
    PreparationType() {
    }
}
