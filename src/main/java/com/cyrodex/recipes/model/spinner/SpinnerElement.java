/*
 * Holds the top-level spinner configuration: a default category, an int categories_enabled value,
 * the Categories collection, and the titles for the category and preparation lists. It only stores
 * values through plain getters and setters, with no conversion or checks.
 */
package com.cyrodex.recipes.model.spinner;

public class SpinnerElement {

  private String default_category;
  private int categories_enabled;
  /**
   * Nested collection of categories; null until setCategories is called.
   */
  private Categories categories;
  private String categories_title;
  private String preparations_title;

  public String getDefault_category() {
    return default_category;
  }

  public void setDefault_category(String default_category) {
    this.default_category = default_category;
  }

  public int getCategories_enabled() {
    return categories_enabled;
  }

  public void setCategories_enabled(int categories_enabled) {
    this.categories_enabled = categories_enabled;
  }

  public Categories getCategories() {
    return categories;
  }

  public void setCategories(Categories categories) {
    this.categories = categories;
  }

  public String getCategories_title() {
    return categories_title;
  }

  public void setCategories_title(String categories_title) {
    this.categories_title = categories_title;
  }

  public String getPreparations_title() {
    return preparations_title;
  }

  public void setPreparations_title(String preparations_title) {
    this.preparations_title = preparations_title;
  }
}
