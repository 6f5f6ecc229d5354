package com.cyrodex.recipes.data;

import java.net.URI;

import retrofit.Endpoint;

public class DynamicEndpoint implements Endpoint {

  private URI currentEndpoint;

  /**
   * Set the current endpoint for this app
   *
   * @param endpoint the current endpoint.
   */
  public void setCurrentEndpoint(URI endpoint) {
    currentEndpoint = endpoint;
  }

  @Override
  public String getUrl() {
    // Keeps only the scheme and host, dropping any port or path, and fails if no endpoint is set.
    return currentEndpoint.getScheme() + "://" + currentEndpoint.getHost();
  }

  @Override
  public String getName() {
    return currentEndpoint.getUserInfo();
  }

}
