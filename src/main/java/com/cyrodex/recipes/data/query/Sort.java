/*
 * One sort key with its direction, written by SortSerializer.
 */
package com.cyrodex.recipes.data.query;

public class Sort {

    String name = null;
    Order order = null;

    public Sort(String name, Order order) {
        this.name = name;
        this.order = order;
    }
}
