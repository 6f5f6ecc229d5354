/*
 * Contract for adapters that take a new list of items of type M.
 */
package com.cyrodex.recipes;

import java.util.List;

public interface UpdateAdapter<M> {

    void updateAdapter(List<M> items);
}
