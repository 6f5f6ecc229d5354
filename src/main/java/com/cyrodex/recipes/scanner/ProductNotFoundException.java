/*
 * Signals that the EAN lookup found no product; ScannerResultsActivity shows the no-recipes dialog
 * for it.
 */
package com.cyrodex.recipes.scanner;

public class ProductNotFoundException extends Throwable {

    public ProductNotFoundException(){
        super("Product not found.");
    }
}
