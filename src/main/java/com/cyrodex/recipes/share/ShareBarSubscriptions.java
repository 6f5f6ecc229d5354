/*
 * Holds one CompositeSubscription that controllers nest their own composites into, so a single
 * unsubscribeAll cancels all of them. Once unsubscribeAll has run the field is null, and add,
 * remove and unsubscribeAll then do nothing.
 */
package com.cyrodex.recipes.share;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * container for subscriptions, must be singleton by app.
 */

public class ShareBarSubscriptions {

  @Inject public ShareBarSubscriptions() {
    compositeSubscription = new CompositeSubscription();
  }

  private CompositeSubscription compositeSubscription;


  /**
   * Returns null after unsubscribeAll.
   */
  public CompositeSubscription getCompositeSubscription() {
    return compositeSubscription;
  }

  public void addNewSubscription(CompositeSubscription compositeSubscription) {
    if (this.compositeSubscription != null) {
      this.compositeSubscription.add(compositeSubscription);
    }
  }

  public void removeSubscription(CompositeSubscription compositeSubscription) {
    if (this.compositeSubscription != null) {
      this.compositeSubscription.remove(compositeSubscription);
    }
  }

  public void unsubscribeAll() {
    if (compositeSubscription != null) {
      compositeSubscription.unsubscribe();
      compositeSubscription = null;
    }
  }
}
