package com.cyrodex.recipes.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Qualifier for whether the Search module is enabled.*/
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SearchModuleEnabled {
}
