/*
 * Id and name pair inherited unchanged by the gas and heat setting subtypes.
 */
package com.cyrodex.recipes.model.recipe.preparations;

public class BaseSetting {
    protected int Id;
    protected String Name;

    BaseSetting() {
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
