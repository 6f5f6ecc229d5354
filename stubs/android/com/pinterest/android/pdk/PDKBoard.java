/*
 * Stand-in for the Pinterest PDK (com.pinterest.android.pdk), a sign-in and posting service that is
 * not served here: one board of the signed-in user. Its image is the image of the latest pin on it.
 */
package com.pinterest.android.pdk;

public class PDKBoard {

    private String uid;
    private String name;
    private String description;
    private String imageUrl;

    PDKBoard(String uid, String name, String description) {
        this.uid = uid;
        this.name = name;
        this.description = description;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
