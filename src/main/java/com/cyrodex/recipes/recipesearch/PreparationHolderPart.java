/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.cyrodex.recipes.recipesearch;

public class PreparationHolderPart {
}
