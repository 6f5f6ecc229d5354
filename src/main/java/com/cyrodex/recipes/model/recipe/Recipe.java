/*
 * Holds one recipe: scalar details plus arrays of ingredient, equipment, preparation, tip and
 * video-reference blocks, read through getters only. With no setters, the fields are filled by
 * name-based binding through the package-private no-argument constructor. The public constructor
 * sets the unid alone.
 */
package com.cyrodex.recipes.model.recipe;

import com.cyrodex.recipes.model.recipe.equipment.EquipmentBlock;
import com.cyrodex.recipes.model.recipe.ingedients.IngredientBlock;
import com.cyrodex.recipes.model.recipe.preparations.PreparationBlock;
import com.cyrodex.recipes.model.recipe.tips.TipBlock;
import com.cyrodex.recipes.model.recipe.video.VideoRecipeReferences;

/**
 * The recipe-detail JSON. Fields bind to the PascalCase keys by exact name; RecipeDatabase also
 * stores the whole object with Gson and reads it back.
 */
public class Recipe {
    /**
     * A key missing from the JSON leaves its field at the Java default: 0 for numbers, null for
     * strings and arrays.
     */
    private long Id;
    private String Unid;
    private String Title;
    private String Image;
    private int Difficulty;
    private int PreparationTime;
    private String Portion;
    private String Pdf;
    private IngredientBlock[] IngredientBlocks;
    private EquipmentBlock[] EquipmentBlocks;
    private PreparationBlock[] PreparationBlocks;
    private TipBlock[] TipBlocks;
    private VideoRecipeReferences[] VideoRecipeReferences;

    Recipe() {
    }

    /**
     * Only the unid is set; enough for the look-ups by recipe id.
     */
    public Recipe(String unid) {
        // Every other field keeps its default, so the other getters return 0 or null on such an
        // object.
        this.Unid = unid;
    }

    public long getId() {
        return Id;
    }

    public String getUnid() {
        return Unid;
    }

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return Image;
    }

    public int getDifficulty() {
        return Difficulty;
    }

    public int getPreparationTime() {
        return PreparationTime;
    }

    public String getPortion() {
        return Portion;
    }

    public String getPdf() {
        return Pdf;
    }

    /**
     * May be null rather than empty when the key was absent, as may the other block arrays below.
     */
    public IngredientBlock[] getIngredientBlocks() {
        return IngredientBlocks;
    }

    public EquipmentBlock[] getEquipmentBlocks() {
        return EquipmentBlocks;
    }

    public PreparationBlock[] getPreparationBlocks() {
        return PreparationBlocks;
    }

    public TipBlock[] getTipBlocks() {
        return TipBlocks;
    }

    public VideoRecipeReferences[] getVideoRecipeReferences() {
        return VideoRecipeReferences;
    }
}
