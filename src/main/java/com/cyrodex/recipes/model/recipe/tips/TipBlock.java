/*
 * One tip: body text, a sort order and an images value held as a single string, unlike the image
 * array that preparation steps use.
 */
package com.cyrodex.recipes.model.recipe.tips;

public class TipBlock {
    private long Id;
    private String TipBody;
    private String Images;
    private int SortOrder;

    TipBlock() {
    }

    public long getId() {
        return Id;
    }

    public String getImages() {
        return Images;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getTipBody() {
        return TipBody;
    }
}
