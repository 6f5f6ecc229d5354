/*
 * Top of a search reply: time taken, a timed-out flag, shard details and the Hits block that holds
 * the results.
 */
package com.cyrodex.recipes.model.search;

public class Response {

	private int took;
	private boolean timed_out;
	private Shards _shards;
	private Hits hits;

	Response() {
	}

	public int getTook() {
		return this.took;
	}

	public boolean isTimed_out() {
		return this.timed_out;
	}

	public Shards get_shards() {
		return this._shards;
	}

	public Hits getHits() {
		return this.hits;
	}
}
