package com.cyrodex.recipes.data;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.cyrodex.recipes.model.recipe.Recipe;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Stores each recipe as Gson JSON in one DiskLruCache entry.
 */
@Singleton
public class RecipeDatabase implements ObjectPersistence<Recipe> {

    Gson gson;

    DiskLruCache lruCache;

    @Inject
    public RecipeDatabase(Gson gson, DiskLruCache lruCache) {
        this.gson = gson;
        this.lruCache = lruCache;
    }

    /**
     * Persist a recipe to the file system. One write at a time: the disk cache gives no editor for
     * an entry that is being written, as when two taps load the same recipe at once.
     * @param recipe persist the given recipe.
     */
    @Override public synchronized void persistObject(Recipe recipe) {
        DiskLruCache.Editor edit = null;
        try {
            // Locale.US lower-casing gives the same key for a recipe on every device locale.
            edit = lruCache.edit(generateKey(recipe));
            // Value slot 0 is the only one written per entry.
            PrintWriter printWriter = new PrintWriter(edit.newOutputStream(0));
            printWriter.write(gson.toJson(recipe, Recipe.class));
            printWriter.close();
            edit.commit();
        } catch (IOException ioException) {
            // Failures are only logged; the caller gets no signal. The edit is dropped, so the
            // entry is free for the next save.
            Timber.e(ioException, "persisting failed");
            if (edit != null) {
                edit.abortUnlessCommitted();
            }
        }
    }

    /**
     * Read a single recipe by its given identifier. It has to be unique.
     *
     * @param identifier used to identify the recipe in the persistence unit.
     *
     * @return requested recipe or null.
     */
    @Override public Recipe readObject(String identifier) {
        // Builds the same key as generateKey, so identifier must be the recipe's unid.
        String fileContent = LruHelper.retrieveString(lruCache, (Recipe.class.getSimpleName() + identifier).toLowerCase(Locale.US));
        return fileContent == null ? null : gson.fromJson(fileContent, Recipe.class);
    }

    /**
     * Read all recipes from the persistence unit(disk).
     *
     * @return an array with all persisted recipes..
     */
    @Override public Recipe[] readAllObjects() {
        // Each returned string is passed to readObject as an identifier; a slot stays null when
        // that read finds nothing.
        ArrayList<String> all = LruHelper.getAll(lruCache, Recipe.class.getSimpleName().toLowerCase(Locale.US));
        Recipe[] recipeArray = new Recipe[all.size()];
        for(int idx =0 ; idx < all.size(); idx++){
            recipeArray [idx] = readObject(all.get(idx));
        }
        return recipeArray;
    }

    /**
     * Does nothing; recipes are not removed from the file system.
     *
     * @param object The recipe object with an valid identifier.
     */
    @Override public void removeObject(Recipe object) {

    }

    /**
     * Example: class name "Recipe" and unid "AB12" give the key "recipeab12".
     */
    public static String generateKey(Recipe recipe) {
        return (Recipe.class.getSimpleName() + recipe.getUnid())
                .toLowerCase(Locale.US);
    }
}
