/*
 * Fixed sort directions; Gson writes each one as an object holding its order string.
 */
package com.cyrodex.recipes.data.query;

public final class Order {

    public static Order DESC = new Order("desc");

    public static Order ASC = new Order("asc");

    private String order = null;

    private Order(String order) {
        this.order = order;
    }
}
