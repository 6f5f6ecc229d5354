/*
 * Groups five nutrient entries with an array of allergen strings. Each entry is a subtype of the
 * nutrition base and holds per-100 and per-portion values. The @SerializedName keys bind
 * capitalised JSON names to the lower-case fields. There are no setters, so fields are filled only
 * by that reflection mapping, and any getter may return null when its key is absent.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

import com.google.gson.annotations.SerializedName;

public class NutritionData {
    @SerializedName("Carbohydrate")
    private Carbohydrate carbohydrate;
    @SerializedName("Fat")
    private Fat fat;
    @SerializedName("Kcal")
    private Kcal kcal;
    @SerializedName("Kj")
    private Kj kj;
    @SerializedName("Protein")
    private Protein protein;
    @SerializedName("Allergens")
    private String[] allergens;

    NutritionData() {
    }

    public String[] getAllergens() {
        return allergens;
    }

    public Carbohydrate getCarbohydrate() {
        return carbohydrate;
    }

    public Fat getFat() {
        return fat;
    }

    public Kcal getKcal() {
        return kcal;
    }

    public Kj getKj() {
        return kj;
    }

    public Protein getProtein() {
        return protein;
    }
}
