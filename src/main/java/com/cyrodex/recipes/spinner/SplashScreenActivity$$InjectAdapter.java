/*
 * Dagger binding for SplashScreenActivity that resolves the TipsLoader binding during linking and
 * sets the activity's tipsLoader field from it, either on an existing instance or on one that get
 * constructs.
 */
package com.cyrodex.recipes.spinner;

import com.cyrodex.recipes.utils.TipsLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SplashScreenActivity$$InjectAdapter extends Binding<SplashScreenActivity> implements Provider<SplashScreenActivity>, MembersInjector<SplashScreenActivity> {
    private Binding<TipsLoader> tipsLoader;

    public SplashScreenActivity$$InjectAdapter() {
        super("com.cyrodex.recipes.spinner.SplashScreenActivity", "members/com.cyrodex.recipes.spinner.SplashScreenActivity", false, com.cyrodex.recipes.spinner.SplashScreenActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // Runs at link time; injectMembers reads this field, so attach must run before any
        // injection.
        tipsLoader = (Binding<TipsLoader>) linker.requestBinding("com.cyrodex.recipes.utils.TipsLoader", com.cyrodex.recipes.spinner.SplashScreenActivity.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // TipsLoader is listed only as a members-injection dependency, because the activity is
        // built with its no-argument constructor.
        injectMembersBindings.add(tipsLoader);
    }

    @Override
    public SplashScreenActivity get() {
        SplashScreenActivity result = new SplashScreenActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SplashScreenActivity object) {
        object.tipsLoader = tipsLoader.get();
    }
}
