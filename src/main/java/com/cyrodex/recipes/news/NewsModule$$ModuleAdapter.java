/*
 * Gives Dagger the runtime description of NewsModule: NewsActivity is the one injectable members
 * key, DataModule and DrCyrodexAppModule are included, there are no static injections, and
 * newModule creates the module. It mirrors the @Module annotation in NewsModule.
 */
package com.cyrodex.recipes.news;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class NewsModule$$ModuleAdapter extends ModuleAdapter<NewsModule> {
  private static final String[] INJECTS = {
    "members/com.cyrodex.recipes.news.NewsActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
    DataModule.class,
    DrCyrodexAppModule.class,
  };

  public NewsModule$$ModuleAdapter() {
    super(NewsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public NewsModule newModule() {
    return new NewsModule();
  }
}
