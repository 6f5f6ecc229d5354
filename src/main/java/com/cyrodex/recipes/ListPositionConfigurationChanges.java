/*
 * Keeps a list's scroll position across configuration changes. saveInstance writes the first
 * visible row into a Bundle under the given key, restoreInstance reads it back into the field, and
 * scrollListTo applies it to the list. The list is held weakly, so this helper doesn't keep a
 * destroyed screen's views from being collected.
 */
package com.cyrodex.recipes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Saves the first visible position of a list under a key and scrolls the list back to it.
 */
public class ListPositionConfigurationChanges {

    protected WeakReference<RecyclerView> recyclerView;
    private final String key;
    private int firstVisiblePosition = 0;

    public ListPositionConfigurationChanges(final String key, final RecyclerView recyclerView) {
        this.key = key;
        this.recyclerView = new WeakReference<>(recyclerView);
    }

    public void saveInstance(final Bundle outState) {
        RecyclerView list = recyclerView.get();
        if (list != null && list.getLayoutManager() instanceof LinearLayoutManager) {
            // Only LinearLayoutManager and its subclasses report this position; with another
            // manager, or once the list is gone, the last known value is saved instead.
            firstVisiblePosition = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        }
        // findFirstVisibleItemPosition returns -1 (NO_POSITION) on an empty list, which is clamped
        // to 0 here.
        outState.putInt(key, Math.max(firstVisiblePosition, 0));
    }

    public void restoreInstance(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A Bundle without the key falls back to 0, the top of the list.
            firstVisiblePosition = savedInstanceState.getInt(key, 0);
        }
    }

    public void scrollListTo() {
        RecyclerView list = recyclerView.get();
        if (list != null && list.getLayoutManager() != null) {
            // Does nothing if the list has been collected or has no layout manager yet, so it must
            // run after the manager is set.
            list.getLayoutManager().scrollToPosition(firstVisiblePosition);
        }
    }
}
