/*
 * Adds nothing to BaseSetting; gives gas settings their own type.
 */
package com.cyrodex.recipes.model.recipe.preparations;

public class GasSetting extends BaseSetting {
    GasSetting() {
    }
}
