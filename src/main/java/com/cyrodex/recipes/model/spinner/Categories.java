package com.cyrodex.recipes.model.spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The <category> entries of the spinner XML, in file order.
 */
public class Categories {
    private final List<Category> items = new ArrayList<>();

    public List<Category> getCategories() {
        return items;
    }
}
