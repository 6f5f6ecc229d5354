package com.cyrodex.recipes.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Annotation for EggTimer stuff. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface EggTimer {
}
