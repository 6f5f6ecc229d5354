/*
 * One named piece of equipment listed in an equipment block.
 */
package com.cyrodex.recipes.model.recipe.equipment;

public class Equipment {
    private String Name;

    Equipment() {
    }

    public String getName() {
        return Name;
    }
}
