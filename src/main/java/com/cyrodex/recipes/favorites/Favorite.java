/*
 * Holds a saved recipe's name, picture and recipe links, plus video count, difficulty, preparation
 * time and PDF. Instances are made through Builder, which takes the five core values and then
 * fills the rest from a Recipe, a Source or plain numbers before createInstance. Two favorites
 * count as equal when recipeId and name match, whatever the other fields say. toRecipeSearchResult
 * wraps the stored values back into the search-result shape.
 */
package com.cyrodex.recipes.favorites;

import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.search.RecipeSearchResultInterface;
import com.cyrodex.recipes.model.search.Source;

public class Favorite {

    String id;
    String name;
    String pictureUrl;
    String recipeId;
    String recipeUrl;
    boolean videoRecipe;
    int videoCount;
    int difficulty;
    /**
     * Title is private and has its own setter; Builder fills it with name.
     */
    private String title;
    int preparation;
    String pdf;

    public String getRecipeUrl() {
        return recipeUrl;
    }

    public void setRecipeUrl(String recipeUrl) {
        this.recipeUrl = recipeUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public boolean isVideoRecipe() {
        return videoRecipe;
    }

    public void setVideoRecipe(boolean videoRecipe) {
        this.videoRecipe = videoRecipe;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPreparation() {
        return preparation;
    }

    public void setPreparation(int preparation) {
        this.preparation = preparation;
    }

    public String getTitle() {
        return title;
    }

    public String getPdf() {
        return pdf;
    }

    /**
     * Leaves videoCount, difficulty and preparation at 0, and title and pdf null.
     */
    protected Favorite(String name, String pictureUrl, String recipeId, String recipeUrl, boolean videoRecipe) {
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.recipeId = recipeId;
        this.recipeUrl = recipeUrl;
        this.videoRecipe = videoRecipe;
    }

    protected Favorite(String name, String pictureUrl, String recipeId, String recipeUrl, boolean videoRecipe, int videoCount, int difficulty, int preparation, String title, String pdf) {
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.recipeId = recipeId;
        this.recipeUrl = recipeUrl;
        this.videoCount = videoCount;
        this.videoRecipe = videoRecipe;
        this.difficulty = difficulty;
        this.title = title;
        this.preparation = preparation;
        this.pdf = pdf;
    }

    /**
     * Compares only recipeId and name, both null-safe, and requires the exact same class, so a
     * subclass instance never equals a plain Favorite.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Favorite favorite = (Favorite) o;

        if (recipeId != null ? !recipeId.equals(favorite.recipeId) : favorite.recipeId != null) {
            return false;
        }
        if (name != null ? !name.equals(favorite.name) : favorite.name != null) {
            return false;
        }

        return true;
    }

    /**
     * Combines name and recipeId as equals does; when both are null the result is 0, which keeps
     * hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (recipeId != null ? recipeId.hashCode() : 0);
        return result;
    }

    /**
     * Each call returns a new wrapper. get_source builds a fresh Source every time from the
     * current fields, while id, index and type are null and score is 0.
     */
    public RecipeSearchResultInterface toRecipeSearchResult() {
        return new RecipeSearchResultInterface() {
            @Override
            public Source get_source() {
                // Videos are passed as an array of videoCount null entries, so only its length
                // carries information.
                return new Source(recipeId, title, recipeUrl, difficulty, preparation, new String[videoCount], pictureUrl, pdf);
            }

            @Override
            public String get_id() {
                return null;
            }

            @Override
            public String get_index() {
                return null;
            }

            @Override
            public float get_score() {
                return 0;
            }

            @Override
            public String get_type() {
                return null;
            }
        };
    }

    /**
     * Gathers Favorite values before createInstance; the numeric fields stay 0 and pdf stays null
     * unless a setAdditionalFields variant runs.
     */
    public static class Builder {
        String name;
        String pictureUrl;
        String recipeId;
        String recipeUrl;
        boolean videoRecipe;
        int videoCount;
        int difficulty;
        int preparation;
        String pdf;

        public Builder(String name, String pictureUrl, String recipeId, String recipeUrl, boolean videoRecipe) {
            this.name = name;
            this.pictureUrl = pictureUrl;
            this.recipeId = recipeId;
            this.recipeUrl = recipeUrl;
            this.videoRecipe = videoRecipe;
        }

        /**
         * Same as the two-argument form with a null pdf.
         */
        public Builder setAdditionalFields(Recipe recipe) {
            return setAdditionalFields(recipe, null);
        }

        /**
         * The video count is the length of the recipe's video references, or 0 when that array is
         * null; for example, three references give 3.
         */
        public Builder setAdditionalFields(Recipe recipe, String pdf) {
            videoCount = recipe.getVideoRecipeReferences() != null ? recipe.getVideoRecipeReferences().length : 0;
            difficulty = recipe.getDifficulty();
            preparation = recipe.getPreparationTime();
            this.pdf = pdf;
            return this;
        }

        /**
         * Passes name as both name and title, so every built favorite has a title equal to its
         * name.
         */
        public Favorite createInstance() {
            return new Favorite(name, pictureUrl, recipeId, recipeUrl, videoRecipe, videoCount, difficulty, preparation, name, pdf);
        }

        /**
         * Takes the values directly, with no checks.
         */
        public Builder setAdditionalFields(int videoCount, int difficulty, int preparation, String pdf) {
            this.videoCount = videoCount;
            this.difficulty = difficulty;
            this.preparation = preparation;
            this.pdf = pdf;
            return this;
        }

        /**
         * Copies from a search-result Source; a null videos array counts as 0.
         */
        public Builder setAdditionalFields(Source source) {
            this.videoCount = source.getVideos() != null ? source.getVideos().length : 0;
            this.difficulty = source.getDifficulty();
            this.preparation = source.getPreparationTime();
            this.pdf = source.getPdf();
            return this;
        }
    }

}
