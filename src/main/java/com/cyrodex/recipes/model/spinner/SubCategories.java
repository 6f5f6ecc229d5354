package com.cyrodex.recipes.model.spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The <sub_category> entries of the spinner XML, in file order.
 */
public class SubCategories {
    private final List<SubCategory> items = new ArrayList<>();

    public List<SubCategory> getSubCategories() {
        return items;
    }
}
