/*
 * Wraps the array found under the JSON key Dough; getDoughs returns that array directly and may
 * return null.
 */
package com.cyrodex.recipes.model.recipe.types;

import com.google.gson.annotations.SerializedName;

public class Doughs {

    @SerializedName("Dough")
    private Dough[] doughs;

    Doughs() {
    }

    public Dough[] getDoughs() {
        return doughs;
    }
}
