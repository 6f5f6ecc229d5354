/*
 * Adds nothing to BaseSetting; gives heat settings their own type.
 */
package com.cyrodex.recipes.model.recipe.preparations;

public class HeatSetting extends BaseSetting {
    HeatSetting() {
    }
}
