/*
 * Models one spinner category: an id, title, position and image names, default and enabled
 * settings for sub-categories and preparations, and the nested SubCategories and Preparations
 * collections. The image setters rewrite names so they can match drawable resource fields.
 * getDrawable turns the plain and active image names into a selector drawable that swaps on the
 * selected state, so both image setters must run before it is called.
 */
package com.cyrodex.recipes.model.spinner;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

import com.cyrodex.recipes.R;

public class Category {

  private String id;
  private String title;
  private int position;
  private String image;
  private String image_active;
  private String image_small;
  private String default_subcategory;
  private int subcategories_enabled;
  private String default_preparation;
  private int preparations_enabled;

  private SubCategories subCategories;
  private Preparations preparations;

  /**
   * Resolves each image name to a drawable id by reflection on R.drawable: the text before the
   * first dot is the field name, and getInt(null) reads the static id. For example,
   * setImage("icons/pasta.png") stores "icons_pasta.png", which becomes field icons_pasta. Both
   * image and image_active must be non-null, or split throws.
   */
  public StateListDrawable getDrawable(Context context) {
    int referenceId = 0;
    int referenceActiveId = 0;
    try {
      referenceId = R.drawable.class.getField(image.split("\\.")[0]).getInt(null);
      referenceActiveId = R.drawable.class.getField(image_active.split("\\.")[0]).getInt(null);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // An id still at 0 means its lookup failed, so that state is left out and the drawable has no
    // image for it.
    final StateListDrawable listDrawable = new StateListDrawable();
    if (referenceId != 0) {
      // The negated attribute matches any unselected state, so the plain image shows until the
      // view is selected.
      listDrawable.addState(new int[]{-android.R.attr.state_selected}, context.getResources().getDrawable(referenceId));
    }
    if (referenceActiveId != 0) {
      listDrawable.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(referenceActiveId));
    }
    return listDrawable;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getImage() {
    return image;
  }

  /**
   * Slashes become underscores because a path separator can never appear in an R.drawable field
   * name; a null argument throws.
   */
  public void setImage(String image) {
    this.image = image.replace('/', '_');
  }

  public String getImage_active() {
    return image_active;
  }

  public void setImage_active(String image_active) {
    this.image_active = image_active.replace('/', '_');
  }

  public String getImage_small() {
    return image_small;
  }

  public void setImage_small(String image_small) {
    this.image_small = image_small.replace('/', '_');
  }

  public String getDefault_subcategory() {
    return default_subcategory;
  }

  public void setDefault_subcategory(String default_subcategory) {
    this.default_subcategory = default_subcategory;
  }

  public int getSubcategories_enabled() {
    return subcategories_enabled;
  }

  public void setSubcategories_enabled(int subcategories_enabled) {
    this.subcategories_enabled = subcategories_enabled;
  }

  public String getDefault_preparation() {
    return default_preparation;
  }

  public void setDefault_preparation(String default_preparation) {
    this.default_preparation = default_preparation;
  }

  public int getPreparations_enabled() {
    return preparations_enabled;
  }

  public void setPreparations_enabled(int preparations_enabled) {
    this.preparations_enabled = preparations_enabled;
  }

  public SubCategories getSubCategories() {
    return subCategories;
  }

  public void setSubCategories(SubCategories subCategories) {
    this.subCategories = subCategories;
  }

  public Preparations getPreparations() {
    return preparations;
  }

  public void setPreparations(Preparations preparations) {
    this.preparations = preparations;
  }
}
