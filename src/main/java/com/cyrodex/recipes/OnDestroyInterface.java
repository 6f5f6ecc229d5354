/*
 * Contract with a single no-argument onDestroy method that implementers run when destruction is
 * signalled.
 */
package com.cyrodex.recipes;

public interface OnDestroyInterface {

    void onDestroy();
}
