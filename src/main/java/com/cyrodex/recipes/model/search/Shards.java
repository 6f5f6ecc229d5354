package com.cyrodex.recipes.model.search;

/**
 * The _shards part of a search response; the fields bind by exact name.
 */
public class Shards {

	private int total;
	private int successful;
	private int failed;

	Shards() {
	}

}
