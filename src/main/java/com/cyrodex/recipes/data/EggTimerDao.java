/*
 * Stores egg timers as rows of the SQLite table EggTimerTable, using the database held by the
 * injected DatabaseHelper. Inserts and reads are wrapped in Observable.create, so the SQL runs
 * only when a subscriber arrives, on that subscriber's thread, and runs again for each new
 * subscriber. Removing a timer and updating its elapsed time run at once on the calling thread.
 * Each method locates its row by the id that persistObject gets back from the insert.
 */
package com.cyrodex.recipes.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

@Singleton
public class EggTimerDao implements ObservableInterface<TimerEntity> {

    /**
     * Taken once in the constructor and shared by every method, including the deferred Observable
     * bodies.
     */
    private SQLiteDatabase db;

    @Inject
    public EggTimerDao(DatabaseHelper databaseHelper) {
        this.db = databaseHelper.getDatabase();
    }

    @Override
    public Observable<TimerEntity> persistObject(final TimerEntity object) {
        // Nothing is inserted until the returned Observable is subscribed, and each subscription
        // inserts another row.
        return Observable.create(new Observable.OnSubscribe<TimerEntity>() {
            @Override
            public void call(final Subscriber<? super TimerEntity> subscriber) {
                ContentValues contentValues = new ContentValues();

                // Column names must match the EggTimerTable schema; the elapsed time is stored
                // under "milis" and the base time under "defaultMilis".
                contentValues.put("milis", object.getElapsedTimeMs());
                contentValues.put("defaultMilis", object.getBaseTimeMs());
                contentValues.put("name", object.getName());

                // SQLiteDatabase.insert returns the new row id as a long, or -1 on failure; the
                // cast keeps ids only within int range.
                final int insertedID =
                        (int) db.insert("EggTimerTable", null, contentValues);

                // The -1 check works after the cast because -1L cast to int is still -1.
                if (insertedID == -1) {
                    subscriber.onError(new IllegalStateException("Insert was not possible!"));
                } else {
                    // The emitted timer carries the new row id and an elapsed time of 0L, while
                    // the stored row keeps the passed object's elapsed time. For example,
                    // inserting elapsed 5000 and base 60000 emits a timer with elapsed 0 and base
                    // 60000.
                    subscriber.onNext(new TimerEntity(insertedID, 0L, object.getBaseTimeMs(), object.getName()));
                }
                subscriber.onCompleted();
            }
        }).onBackpressureBuffer();
    }

    @Override
    public Observable<TimerEntity> readObject(final String key) {
        return Observable.create(new Observable.OnSubscribe<TimerEntity>() {
            @Override
            public void call(final Subscriber<? super TimerEntity> subscriber) {
                // The key is the timer's id; an unknown id emits nothing.
                final Cursor query = db
                    .query("EggTimerTable", new String[] { "id",
                                               "milis",
                                               "defaultMilis",
                                               "name" }, "id=?",
                        new String[] { key }, null, null, null);

                try {
                    // Ids are assumed unique, so only the first matching row is used. The cursor's
                    // column order follows the projection: id, milis, defaultMilis, name.
                    if (query.moveToNext()) {
                        subscriber.onNext(new TimerEntity(query.getInt(0), query.getLong(1), query.getLong(2), query.getString(3)));
                    }
                } finally {
                    query.close();
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<TimerEntity> readAllObjects() {
        return Observable.create(new Observable.OnSubscribe<TimerEntity>() {
            @Override
            public void call(final Subscriber<? super TimerEntity> subscriber) {
            // Rows come back ordered by base time, shortest first.
            final Cursor query =
                    db.query("EggTimerTable", new String[] { "id",
                                                   "milis",
                                                   "defaultMilis",
                                                   "name" }, null, null,
                            null,
                            null, "defaultMilis asc");

            // Reading stops early once the subscriber unsubscribes, so a partial read does not
            // walk the whole table.
            while (!subscriber.isUnsubscribed() && query.moveToNext()) {
                subscriber.onNext(new TimerEntity(query.getInt(0), query.getLong(1), query.getLong(2), query.getString(3)));
            }
            query.close();
            subscriber.onCompleted();
            }
        }).onBackpressureBuffer();
    }

    @Override
    public void removeObject(final TimerEntity entity) {
        // Deletes at once by id; an entity with an id that has no row deletes nothing.
        db.delete("EggTimerTable", "id=?",
                new String[] { String.valueOf(entity.getId()) });
    }

    /**
     * Writes only the elapsed time ("milis") of the row with the entity's id; the name and base
     * time stay as they were.
     */
    public void updateObject(final TimerEntity entity) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("milis", entity.getElapsedTimeMs());

        db.update("EggTimerTable", contentValues,
                "id=?",
                new String[] { String.valueOf(entity.getId()) });
    }
}
