package com.cyrodex.recipes.model;

/**
 * One entry of the occasions.xml asset. The id is the search term, the image a drawable resource id
 * (-1 when the named drawable does not exist).
 */
public class Occasion {

    private String id;
    private String title;
    private int image = -1;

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

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
