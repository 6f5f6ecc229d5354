package com.cyrodex.recipes.model.spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The <preparation> entries of the spinner XML, in file order.
 */
public class Preparations {
    private final List<Preparation> items = new ArrayList<>();

    public List<Preparation> getPreparations() {
        return items;
    }
}
