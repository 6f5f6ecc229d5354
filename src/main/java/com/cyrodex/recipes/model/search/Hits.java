/*
 * Total count, highest score and the array of individual search results; the fields have getters
 * only and no setters.
 */
package com.cyrodex.recipes.model.search;

public class Hits {

	private int total;
	private float max_score;
	private RecipeSearchResult[] hits;


	Hits() {
	}

	public int getTotal() {
		return this.total;
	}

	public float getMax_score() {
		return this.max_score;
	}

	public RecipeSearchResult[] getHits() {
		return this.hits;
	}

}
