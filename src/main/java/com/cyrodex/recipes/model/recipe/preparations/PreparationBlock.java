/*
 * One preparation step: body and title text, its cooking blocks and images, and two ordering
 * integers. Nothing here sorts by SortOrder or StepOrder, so callers must do it. The array getters
 * hand back the stored arrays themselves, so callers can change their contents, and they may
 * return null.
 */
package com.cyrodex.recipes.model.recipe.preparations;

import com.google.gson.annotations.SerializedName;

public class PreparationBlock {
    private long Id;
    private String Body;
    @SerializedName("CookingBlocks")
    private CookingBlock[] cookingBlocks;
    private PreparationImage[] Images;
    private int SortOrder;
    private int StepOrder;
    private String Title;

    PreparationBlock() {
    }

    public long getId() {
        return Id;
    }

    public String getBody() {
        return Body;
    }

    public CookingBlock[] getCookingBlocks() {
        return cookingBlocks;
    }

    public PreparationImage[] getImages() {
        return Images;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public int getStepOrder() {
        return StepOrder;
    }

    public String getTitle() {
        return Title;
    }
}
