/*
 * Id and type-string pair inherited by the dough, menu and preparation type subtypes.
 */
package com.cyrodex.recipes.model.recipe.types;

public class BaseType {
    protected int Id;
    protected String Type;

    BaseType() {
    }

    public int getId() {
        return Id;
    }

    public String getType() {
        return Type;
    }
}
