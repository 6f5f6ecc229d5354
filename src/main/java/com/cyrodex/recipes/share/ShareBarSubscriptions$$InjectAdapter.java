/*
 * Provides ShareBarSubscriptions through its no-argument constructor. It has no dependencies to
 * attach, and the false flag means each get returns a new container.
 */
package com.cyrodex.recipes.share;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * DI adapters.
 */

public final class ShareBarSubscriptions$$InjectAdapter extends Binding<ShareBarSubscriptions> implements Provider<ShareBarSubscriptions> {

    public ShareBarSubscriptions$$InjectAdapter() {
        super("com.cyrodex.recipes.share.ShareBarSubscriptions", "members/com.cyrodex.recipes.share.ShareBarSubscriptions", false, ShareBarSubscriptions.class);
    }

    @Override
    public ShareBarSubscriptions get() {
        ShareBarSubscriptions result = new ShareBarSubscriptions();
        return result;
    }

}
