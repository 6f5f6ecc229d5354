/*
 * Tracks which list positions have an open share bar and broadcasts close events through a
 * serialized publish subject. send records a position; opening one emits a close event for every
 * other open position and leaves the map with only those closed entries plus the new one.
 * observeVisibility gives each row a stream narrowed to its own position and counts subscriptions
 * for logging. clearOpenedPositions completes the current subject and replaces it, so streams
 * built earlier end and later calls use the new subject.
 */
package com.cyrodex.recipes.recipesearch;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

import timber.log.Timber;

public class RxShareBarVisibilityBus {

    /**
     * Maps position to whether its bar is open; entries with false can stay in the map, and
     * resetAll emits a close event for every entry, open or not.
     */
    HashMap<Integer, Boolean> favoritesOpenedPositions = new HashMap<>();
    private int busSubscriptions = 0;
    private int observableSubscriptions = 0;

    /**
     * A PublishSubject sends each event only to the subscribers present at that moment, without
     * replay; the SerializedSubject wrapper serializes calls arriving from several threads.
     */
    private SerializedSubject<PositionVisibility, PositionVisibility> bus = new SerializedSubject<>(
            PublishSubject.<PositionVisibility>create());

    public void send(final int position, final boolean isVisible) {
        if (isVisible) {
            // Worked case: with {2=true, 5=false}, send(7, true) emits (2, false) and leaves
            // {2=false, 7=true}; entry 5 is dropped, and no event is emitted for 7 itself.
            final HashMap<Integer, Boolean> closedPositions = new HashMap<>();
            for (final HashMap.Entry<Integer, Boolean> item : this.favoritesOpenedPositions.entrySet()) {
                // The Integer key is unboxed, so positions are compared by value.
                if (item.getKey() != position) {
                    if (item.getValue()) {
                        //reset visible open ones
                        bus.onNext(new PositionVisibility(item.getKey(), false));
                        closedPositions.put(item.getKey(), false);
                    }
                }
            }
            this.favoritesOpenedPositions.clear();
            this.favoritesOpenedPositions.putAll(closedPositions);
        }

        // Runs for both opening and closing; closing only records false and emits nothing.
        favoritesOpenedPositions.put(position, isVisible);
    }


    public void resetAll() {
        for (final HashMap.Entry<Integer, Boolean> integerBooleanEntry : favoritesOpenedPositions.entrySet()) {
            bus.onNext(new PositionVisibility(integerBooleanEntry.getKey(), false));
        }
        this.favoritesOpenedPositions.clear();
    }

    public Observable<PositionVisibility> observeVisibility(final int position) {
        // These counters track subscribers of the raw subject and feed only the log lines and
        // toString.
        final Observable<PositionVisibility> countedBus = bus.doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                busSubscriptions--;
                Timber.d("busSubscriptions--");
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                busSubscriptions++;
                Timber.d("busSubscriptions++");
            }
        });
        // zip pairs each bus event with this position from an endless repeat, so every event is
        // checked against the row's own position; events for other positions become NoMatch and
        // the next filter removes them.
        return Observable.zip(Observable.just(position).repeat(), countedBus
                , new Func2<Integer, PositionVisibility, PositionVisibility>() {
                    @Override
                    public PositionVisibility call(final Integer expectedPosition, final PositionVisibility positionVisibility) {
                        // expectedPosition is an Integer and is unboxed here, so the check
                        // compares values.
                        if (expectedPosition != positionVisibility.getPosition()) {
                            return new NoMatch();
                        }
                        return positionVisibility;
                    }
                }).filter(new Func1<PositionVisibility, Boolean>() {
            @Override
            public Boolean call(final PositionVisibility positionVisibility) {
                return !(positionVisibility instanceof NoMatch);
            }
        }).map(new Func1<PositionVisibility, PositionVisibility>() {
            @Override
            public PositionVisibility call(final PositionVisibility positionVisibility) {
                Timber.d("send positionVisibility: %s on RxSVB: %s, observable subcribed: %d", positionVisibility.toString(), RxShareBarVisibilityBus.this.toString(), observableSubscriptions);
                return positionVisibility;
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                observableSubscriptions++;
                Timber.d("observableSubscriptions++");
                Timber.d("observableSubscriptions on ++: %d", observableSubscriptions);
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                observableSubscriptions--;
                Timber.d("observableSubscriptions--");
                Timber.d("observableSubscriptions on --: %d", observableSubscriptions);
            }
        }).doOnNext(new Action1<PositionVisibility>() {
            @Override
            public void call(final PositionVisibility positionVisibility) {
                Timber.d("observableSubscriptions on next Count: %d", observableSubscriptions);

            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the live map and not a copy, so changes made by callers affect later send and
     * resetAll calls.
     */
    public HashMap<Integer, Boolean> getFavoritesOpenedPositions() {
        return this.favoritesOpenedPositions;
    }

    /**
     * Completing the old subject ends every stream built on it; streams from earlier
     * observeVisibility calls do not move over to the new subject.
     */
    public void clearOpenedPositions() {
        this.favoritesOpenedPositions.clear();
        this.bus.onCompleted();
        this.bus = new SerializedSubject<>(
                PublishSubject.<PositionVisibility>create());
    }

    public class PositionVisibility {

        int position;
        boolean visibility;

        public PositionVisibility(final int position, final boolean visibility) {
            this.position = position;
            this.visibility = visibility;
        }

        public int getPosition() {
            return position;
        }

        public boolean isVisible() {
            return visibility;
        }

        @Override
        public String toString() {
            return "pos: " + position + "vis: " + visibility;
        }
    }

    /**
     * Marker for an event that belongs to another position; its -1 and false values never get past
     * the filter.
     */
    public class NoMatch extends PositionVisibility {

        public NoMatch() {
            super(-1, false);
        }
    }

    @Override
    public String toString() {
        return hashCode() + "subscribed to bus count: " + busSubscriptions;
    }
}
