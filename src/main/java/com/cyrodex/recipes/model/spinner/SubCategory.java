/*
 * Describes one sub-category with an id, title, position and image names. Image setters replace
 * '/' with '_'. getDrawable reads those names to build a drawable that swaps between an unselected
 * image and a selected one, finding each by reflection on the R.drawable class.
 */
package com.cyrodex.recipes.model.spinner;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

import com.cyrodex.recipes.R;

public class SubCategory {

  private String id;
  private String title;
  private int position;
  private String image;
  private String image_active;
  private String image_small;

  /**
   * The part of each name before the first dot is the field name looked up on R.drawable, and
   * getInt(null) reads it because resource ids are static fields. With image "sub/rice.png", the
   * setter stores "sub_rice.png" and the lookup uses "sub_rice". A null name throws from split,
   * and that exception is not caught.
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

    final StateListDrawable listDrawable = new StateListDrawable();
    if (referenceId != 0) {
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
}
