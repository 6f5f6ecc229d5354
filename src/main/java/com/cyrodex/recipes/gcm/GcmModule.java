package com.cyrodex.recipes.gcm;

import dagger.Module;

/**
 * Module of the push-message part. The app registers no push service, so it provides nothing; a
 * push's "category" reaches SplashScreenActivity as a launch extra (GcmCategory).
 */
@Module(
        complete = false,
        library = true
)
public class GcmModule {
}
