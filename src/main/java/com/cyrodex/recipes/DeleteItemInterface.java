package com.cyrodex.recipes;

/**
 * Implemented by a screen whose list rows carry a delete button; the row adapters look that button
 * up by the id the screen gives.
 */
public interface DeleteItemInterface {

    int getDeleteButtonId();
}
