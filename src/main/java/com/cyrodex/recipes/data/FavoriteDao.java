/*
 * Stores favorite recipes in the SQLite table Favorite and tells listeners when one is deleted.
 * Inserts and full reads are deferred Observables that run their SQL on subscription, while
 * removal and the favorite check run at once. removeObject drops the cached picture from the
 * @Persist Picasso, deletes the rows for that recipe id, and pushes the favorite into a
 * PublishSubject. observeForDelete hands that subject to callers and completes it when the given
 * activity is destroyed.
 */
package com.cyrodex.recipes.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyrodex.recipes.ActivityEvent;
import com.cyrodex.recipes.RxActivity;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.favorites.Favorite;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

@Singleton
public class FavoriteDao implements ObservableInterface<Favorite> {

    private SQLiteDatabase db;

    private DatabaseHelper dbHelper;

    /**
     * A PublishSubject delivers only deletes made after a subscriber joins, and it delivers
     * nothing once completed, which is why observeForDelete replaces a completed subject.
     */
    private PublishSubject<Favorite> favoriteDeleteSubject = PublishSubject.create();

    /**
     * Field-injected after construction, so it is set only once the Dagger adapter's injectMembers
     * has run.
     */
    @Inject
    @Persist
    Picasso picassoPersist;

    /**
     * Non-null while a lifecycle listener is active, so later calls to observeForDelete do not
     * attach a second one.
     */
    private Subscription lifeCycleSubscription;

    @Inject
    public FavoriteDao(DatabaseHelper databaseHelper) {
        this.db = databaseHelper.getDatabase();
        this.dbHelper = databaseHelper;
    }

    @Override
    public Observable<Favorite> persistObject(final Favorite favorite) {
        return Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(final Subscriber<? super Favorite> subscriber) {

                try {
                    ContentValues contentValues = new ContentValues();

                    contentValues.put("name", favorite.getName());
                    contentValues.put("pictureUrl",
                            favorite.getPictureUrl());
                    contentValues.put("recipeId",
                            favorite.getRecipeId());
                    contentValues.put("recipeUrl",
                            favorite.getRecipeUrl());

                    contentValues.put("videoCount",
                            favorite.getVideoCount());
                    contentValues.put("title", favorite.getTitle());
                    contentValues.put("difficulty",
                            favorite.getDifficulty());
                    contentValues.put("preparation",
                            favorite.getPreparation());

                    // The boolean is stored as 1 or 0, and readAllObjects turns it back by
                    // comparing the column text with "1".
                    contentValues.put("videoRecipe", favorite.isVideoRecipe() ? 1 : 0);
                    contentValues.put("pdf",
                            favorite.getPdf());

                    // With CONFLICT_REPLACE, a row that clashes on a unique constraint is replaced
                    // rather than making the insert fail; the return is the row id, or -1.
                    int insertedID = (int) db.insertWithOnConflict("Favorite",
                            null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    if (insertedID == -1) {
                        subscriber.onError(
                                new IllegalStateException("Insert was not possible!" + contentValues));
                        subscriber.onNext(new Favorite.Builder(favorite.getName(), favorite.getPictureUrl(),
                                        favorite.getRecipeId(), favorite.getRecipeUrl(), favorite.isVideoRecipe())
                                        .setAdditionalFields(favorite.getVideoCount(), favorite.getDifficulty(),
                                                favorite.getPreparation(), favorite.getPdf())
                                        .createInstance());
                    } else {
                        subscriber.onNext(new Favorite.Builder(favorite.getName(), favorite.getPictureUrl(),
                                favorite.getRecipeId(), favorite.getRecipeUrl(), favorite.isVideoRecipe())
                                .setAdditionalFields(favorite.getVideoCount(), favorite.getDifficulty(),
                                        favorite.getPreparation(), favorite.getPdf())
                                .createInstance());
                    }

                    subscriber.onCompleted();
                } catch (Throwable ex) {
                    subscriber.onError(
                            new IllegalStateException("Insert was not possible!" + ex.getMessage()));
                }
            }
        }).onBackpressureBuffer();
    }

    @Override
    public Observable<Favorite> readObject(String key) {
        throw new UnsupportedOperationException("NOT IMPLEMENTED");
    }

    @Override
    public Observable<Favorite> readAllObjects() {
        return Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override public void call(final Subscriber<? super Favorite> subscriber) {
                // The cursor's column indices follow this projection: 0 name, 1 pictureUrl, 2
                // recipeId, 3 recipeUrl, 4 videoCount, 5 difficulty, 6 preparation, 7 title, 8
                // videoRecipe, 9 pdf.
                final Cursor query = db.query("Favorite",
                        new String[] { "name",
                                "pictureUrl",
                                "recipeId",
                                "recipeUrl",
                                "videoCount",
                                "difficulty",
                                "preparation",
                                "title",
                                "videoRecipe",
                                "pdf" }, null,
                        null, null, null, null);

                // Reading stops as soon as the subscriber unsubscribes.
                while (!subscriber.isUnsubscribed() && query.moveToNext()) {
                    final Favorite favorite = new Favorite.Builder(query.getString(0),
                            query.getString(1), query.getString(2), query.getString(3), query.getString(8).equals("1"))
                            .setAdditionalFields(query.getInt(4), query.getInt(5),
                                    query.getInt(6), query.getString(9)).createInstance();
                    subscriber.onNext(favorite);
                }
                query.close();
                subscriber.onCompleted();
            }
        }).onBackpressureBuffer();
    }

    @Override public void removeObject(Favorite favorite) {
        // The picture is dropped from the persistent Picasso cache only when a URL is present;
        // TextUtils.isEmpty is true for both null and "".
        if (!TextUtils.isEmpty(favorite.getPictureUrl())) {
            picassoPersist.invalidate(favorite.getPictureUrl());
        }

        // Deletes every row with this recipe id, not a single row chosen by row id.
        db.delete("Favorite", "recipeId=?",
                new String[] { String.valueOf(favorite.getRecipeId()) });

        // Subscribers from observeForDelete hear of the delete after the row is gone; if the
        // subject has completed, they are not told.
        favoriteDeleteSubject.onNext(favorite);
    }

    /**
     * On the first call, or the first after a destroy, this subscribes to the given activity's
     * lifecycle. While that listener is active, the DESTROY of that activity alone completes the
     * subject, even if other activities call in. A completed subject is swapped for a fresh one,
     * so an observer that subscribes after a destroy still gets later deletes.
     */
    public Observable<Favorite> observeForDelete(RxActivity rxActivity) {
        if (lifeCycleSubscription == null) {
            lifeCycleSubscription = rxActivity.lifecycle().subscribe(new Action1<ActivityEvent>() {
                @Override
                public void call(ActivityEvent activityEvent) {
                    // Clearing the subscription lets the next call attach to the lifecycle of
                    // whichever activity calls then.
                    if (activityEvent == ActivityEvent.DESTROY) {
                        favoriteDeleteSubject.onCompleted();
                        lifeCycleSubscription = null;
                    }
                }
            });
        }
        if (favoriteDeleteSubject == null || favoriteDeleteSubject.hasCompleted()) {
            favoriteDeleteSubject = PublishSubject.create();
        }
        // asObservable hides the subject, so callers can listen but cannot push events or complete
        // it.
        return favoriteDeleteSubject.asObservable();
    }

    /**
     * Runs at once on the calling thread and matches the recipe's unid against the recipeId
     * column. The cursor is closed in finally only after the count has been taken.
     */
    public boolean isFavorite(final Recipe recipe) {
        final Cursor c = db.query("Favorite",
                new String[] { "recipeId" }, "recipeId=?",
                new String[] { recipe.getUnid() }, null, null, null);
        try{
            return c.getCount() > 0 ;
        } finally {
            c.close();
        }
    }
}
