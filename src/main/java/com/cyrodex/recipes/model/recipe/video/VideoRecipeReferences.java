/*
 * Links an id and a Unid string to an array of video entries stored under the key Videos. Wgid is
 * declared as Object, so callers must check its runtime type before using it.
 */
package com.cyrodex.recipes.model.recipe.video;

import com.google.gson.annotations.SerializedName;

public class VideoRecipeReferences {
    private long Id;
    private String Unid;
    private Object Wgid;
    @SerializedName("Videos")
    private Videos[] videos;

    public long getId() {
        return Id;
    }

    public String getUnid() {
        return Unid;
    }

    public Object getWgid() {
        return Wgid;
    }

    public Videos[] getVideos() {
        return videos;
    }
}
