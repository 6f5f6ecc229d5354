/*
 * Reactive persistence contract: stores and reads return Observables that emit the results, while
 * removal is synchronous.
 */
package com.cyrodex.recipes.data;

import rx.Observable;

public interface ObservableInterface<T> {

    public Observable<T> persistObject(T object);

    public Observable<T> readObject(String identifier);

    public Observable<T> readAllObjects();

    public void removeObject(T obj);

}
