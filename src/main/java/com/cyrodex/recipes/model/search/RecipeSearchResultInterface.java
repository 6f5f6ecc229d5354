/*
 * Read-only view of a search hit's index, type, id, score and source.
 */
package com.cyrodex.recipes.model.search;

public interface RecipeSearchResultInterface {
	String get_index();

	String get_type();

	String get_id();

	float get_score();

	Source get_source();
}
