/*
 * Holds one shopping list entry: an id, the recipe it belongs to, a display name, an optional
 * picture URL and its ingredients.
 */
package com.cyrodex.recipes.shoppinglist;

import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;

import java.util.List;

public class ShoppingListItem {

    private int id;
    private String recipeId;
    private String name;
    private String pictureUrl;
    private List<Ingredient> ingredients;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Returns the stored list itself, so changes to its ingredients are seen by every holder of
     * this item.
     */
    public List<Ingredient> getIngredients() {
        return ingredients;
    }


    public String getRecipeId() {
        return recipeId;
    }

    /**
     * Uses -1 as the id. The recipe id comes first here but fourth in the full constructor.
     */
    public ShoppingListItem(String recipe, String name, String url, List<Ingredient> ingredients) {
        this(-1, name, url, recipe, ingredients);
    }

    public ShoppingListItem(int id, String name, String url, String recipe, List<Ingredient> ingredients) {
        this.id = id;
        this.name = name;
        this.pictureUrl = url;
        this.recipeId = recipe;
        this.ingredients = ingredients;
    }



}
