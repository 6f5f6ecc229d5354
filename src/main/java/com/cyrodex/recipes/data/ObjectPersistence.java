/*
 * Synchronous persistence contract: store, read one by identifier, read all, remove.
 */
package com.cyrodex.recipes.data;

public interface ObjectPersistence<T> {

    public void persistObject(T object);

    public T readObject(String identifier);

    public T[] readAllObjects();

    public void removeObject(T obj);

}
