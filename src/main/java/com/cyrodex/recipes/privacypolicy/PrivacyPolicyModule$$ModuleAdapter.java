/*
 * Dagger adapter for PrivacyPolicyModule. It lists PrivacyPolicyActivity as the only
 * members-injection key, has no static injections and includes DataModule and DrCyrodexAppModule.
 * newModule creates the module instances.
 */
package com.cyrodex.recipes.privacypolicy;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link PrivacyPolicyModule}.
 */
public final class PrivacyPolicyModule$$ModuleAdapter extends ModuleAdapter<PrivacyPolicyModule> {

  private static final java.lang.String[] INJECTS = {
       "members/com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity", 
  };

  private static final java.lang.Class<?>[] STATIC_INJECTIONS = {
  };

  private static final java.lang.Class<?>[] INCLUDES = {
       DataModule.class, DrCyrodexAppModule.class, 
  };

  public PrivacyPolicyModule$$ModuleAdapter() {
    // complete is true, so every dependency must resolve from this module and its includes; it
    // overrides nothing.
    super(PrivacyPolicyModule.class, INJECTS, STATIC_INJECTIONS, 
        false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public PrivacyPolicyModule newModule() {
    return new PrivacyPolicyModule();
  }
}
