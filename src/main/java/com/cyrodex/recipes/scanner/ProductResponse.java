/*
 * Gson maps the top-level product object of the EAN lookup JSON into this class.
 */
package com.cyrodex.recipes.scanner;

public class ProductResponse {
    private Product product;

    public Product getProduct() {
        return product;
    }
}
