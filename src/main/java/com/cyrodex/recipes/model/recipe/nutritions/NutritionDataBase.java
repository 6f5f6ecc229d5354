/*
 * Shared shape for every nutrient entry: a numeric amount and a display text, each given per 100
 * units and per portion. The fields are protected so the five subtypes inherit them unchanged, and
 * an unset float reads as 0.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class NutritionDataBase {
    protected float Per100Unit;
    protected String Per100UnitText;
    protected float PerPortion;
    protected String PerPortionText;

    NutritionDataBase() {
    }

    public float getPerPortion() {
        return PerPortion;
    }

    public String getPerPortionText() {
        return PerPortionText;
    }

    public float getPer100Unit() {
        return Per100Unit;
    }

    public String getPer100UnitText() {
        return Per100UnitText;
    }
}
