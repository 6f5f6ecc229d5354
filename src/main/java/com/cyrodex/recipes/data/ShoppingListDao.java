/*
 * Stores each shopping list as one table row. The ingredient list is serialized with Gson under
 * INGREDIENTS_TYPE and deserialized with the same type. persistObject and readAllObjects return
 * cold Observables that do their database work on whatever thread subscribes, and buffer emissions
 * for slow subscribers. Deletes and the recipe lookup run synchronously on the caller's thread
 * against the same SQLiteDatabase, which is taken once from DatabaseHelper.
 */
package com.cyrodex.recipes.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrodex.recipes.data.DatabaseHelper.ShoppingListItemSchema;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.shoppinglist.ShoppingListItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

/**
 * Shopping lists in ShoppingListItemTable. The ingredients of a list, with their checked flags,
 * are kept as one JSON text. A list without a row id (-1) is inserted; a list that has one is
 * updated in place, so the screen can save the same selected list again and again.
 */
@Singleton
public class ShoppingListDao implements ObservableInterface<ShoppingListItem> {

    /**
     * TypeToken keeps the generic element type, so Gson writes and reads the column as
     * ArrayList<Ingredient> rather than a raw list of maps.
     */
    private static final Type INGREDIENTS_TYPE = new TypeToken<ArrayList<Ingredient>>() { }.getType();

    private SQLiteDatabase db;

    private Gson gson;

    @Inject
    public ShoppingListDao(DatabaseHelper databaseHelper, Gson gson) {
        // The database handle is fetched once at construction and reused for every call.
        this.db = databaseHelper.getDatabase();
        this.gson = gson;
    }

    /**
     * Emits the stored list (a new one with its row id) and completes.
     */
    @Override
    public Observable<ShoppingListItem> persistObject(final ShoppingListItem item) {
        return Observable.create(new Observable.OnSubscribe<ShoppingListItem>() {
            @Override
            public void call(final Subscriber<? super ShoppingListItem> subscriber) {
                // A null ingredient list is stored as an empty JSON array and emitted as an empty
                // list, so readers never see null.
                List<Ingredient> ingredients = item.getIngredients() != null
                        ? item.getIngredients() : new ArrayList<Ingredient>();

                ContentValues contentValues = new ContentValues();
                contentValues.put(ShoppingListItemSchema.NAME, item.getName());
                contentValues.put(ShoppingListItemSchema.PICTURE_URL, item.getPictureUrl());
                contentValues.put(ShoppingListItemSchema.RECIPE_ID, item.getRecipeId());
                contentValues.put(ShoppingListItemSchema.INGREDIENTS, gson.toJson(ingredients, INGREDIENTS_TYPE));

                // The id -1 marks a list never saved. Any other value is treated as an existing
                // row id.
                if (item.getId() == -1) {
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure; the long is
                    // narrowed to int to match ShoppingListItem's id.
                    final int insertedID = (int) db.insert(ShoppingListItemSchema.TABLE_NAME, null, contentValues);
                    if (insertedID == -1) {
                        subscriber.onError(new IllegalStateException("Insert was not possible!"));
                        return;
                    }
                    // The emitted copy carries the new row id, so saving it again takes the update
                    // branch instead of inserting a duplicate.
                    subscriber.onNext(new ShoppingListItem(insertedID, item.getName(), item.getPictureUrl(),
                            item.getRecipeId(), ingredients));
                } else {
                    // The count of updated rows is not checked: an id with no matching row changes
                    // nothing, and the item is still emitted.
                    db.update(ShoppingListItemSchema.TABLE_NAME, contentValues, ShoppingListItemSchema.ID + "=?",
                            new String[] { String.valueOf(item.getId()) });
                    subscriber.onNext(item);
                }
                subscriber.onCompleted();
            }
        }).onBackpressureBuffer();
    }

    @Override
    public Observable<ShoppingListItem> readObject(String key) {
        throw new UnsupportedOperationException("NOT IMPLEMENTED");
    }

    /**
     * Every list in the order it was created.
     */
    @Override
    public Observable<ShoppingListItem> readAllObjects() {
        return Observable.create(new Observable.OnSubscribe<ShoppingListItem>() {
            @Override
            public void call(final Subscriber<? super ShoppingListItem> subscriber) {
                // The column order here fixes the cursor indexes 0 to 4 read below. Sorting by id
                // ascending gives creation order because ids come from inserts.
                final Cursor query = db.query(ShoppingListItemSchema.TABLE_NAME,
                        new String[] { ShoppingListItemSchema.ID,
                                ShoppingListItemSchema.NAME,
                                ShoppingListItemSchema.PICTURE_URL,
                                ShoppingListItemSchema.RECIPE_ID,
                                ShoppingListItemSchema.INGREDIENTS }, null,
                        null, null, null, ShoppingListItemSchema.ID + " asc");

                // Stops reading rows as soon as the subscriber unsubscribes, then still closes the
                // cursor and completes.
                while (!subscriber.isUnsubscribed() && query.moveToNext()) {
                    // fromJson returns null for a null column value, which the next lines replace
                    // with an empty list.
                    List<Ingredient> ingredients = gson.fromJson(query.getString(4), INGREDIENTS_TYPE);
                    if (ingredients == null) {
                        ingredients = new ArrayList<>();
                    }
                    subscriber.onNext(new ShoppingListItem(query.getInt(0), query.getString(1),
                            query.getString(2), query.getString(3), ingredients));
                }
                query.close();
                subscriber.onCompleted();
            }
        }).onBackpressureBuffer();
    }

    @Override
    public void removeObject(ShoppingListItem item) {
        // Matches on the row id only; an item still holding -1 deletes nothing.
        db.delete(ShoppingListItemSchema.TABLE_NAME, ShoppingListItemSchema.ID + "=?",
                new String[] { String.valueOf(item.getId()) });
    }

    /**
     * Removes every list made from the item's recipe.
     */
    public void removeObjectByRecipeId(ShoppingListItem item) {
        // Deletes by recipe id, so all lists made from that recipe go, not just this item.
        db.delete(ShoppingListItemSchema.TABLE_NAME, ShoppingListItemSchema.RECIPE_ID + "=?",
                new String[] { item.getRecipeId() });
    }

    public boolean isRecipeInShoppingList(Recipe recipe) {
        // Compares the recipe's unid with the stored RECIPE_ID, the same value persistObject
        // writes from getRecipeId.
        final Cursor c = db.query(ShoppingListItemSchema.TABLE_NAME,
                new String[] { ShoppingListItemSchema.ID }, ShoppingListItemSchema.RECIPE_ID + "=?",
                new String[] { recipe.getUnid() }, null, null, null);
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }
}
