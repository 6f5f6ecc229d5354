/*
 * Holds a product's EAN, name and page URL; Gson fills the private fields, since there are no
 * setters.
 */
package com.cyrodex.recipes.scanner;

public class Product {

    private String ean;
    private String name;
    private String url;

    public String getEan() {
        return ean;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
