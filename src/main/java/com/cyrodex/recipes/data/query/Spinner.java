/*
 * Filter values read by QuerySerializer; preparation_time "all" skips the time range, and "80"
 * means over 60.
 */
package com.cyrodex.recipes.data.query;

public class Spinner {

    String category;
    String keywords;
    String preparation_time;

    public Spinner(String category, String keywords, String preparation_time) {
        this.category = category;
        this.keywords = keywords;
        this.preparation_time = preparation_time;
    }
}
