package com.cyrodex.recipes.utils;

/**
 * Marks a part that works on behalf of a screen (the share bar's hosts extend it).
 */
public interface ActivityInterface {
}
