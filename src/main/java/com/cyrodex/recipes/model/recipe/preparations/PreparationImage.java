/*
 * Id, name and image string for a step picture; the fields are package-private and the implicit
 * default constructor applies.
 */
package com.cyrodex.recipes.model.recipe.preparations;

public class PreparationImage {
    long Id;
    String Name;
    String Image;

    public long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }
}
