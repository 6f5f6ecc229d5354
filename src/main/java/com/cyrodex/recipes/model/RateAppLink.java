package com.cyrodex.recipes.model;

/**
 * Marks the drawer's "rate app" row: the drawer opens the store listing instead of a screen.
 */
public final class RateAppLink {
    private RateAppLink() {
    }
}
