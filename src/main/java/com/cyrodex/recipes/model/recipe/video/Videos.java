/*
 * One video entry: id, title, year, URL, an untyped code, and a provider name, root URL and video
 * id. The fields are package-private, with no setters and no declared constructor. Year is an int,
 * so an absent year reads as 0.
 */
package com.cyrodex.recipes.model.recipe.video;

public class Videos {
    long Id;
    String Title;
    int Year;
    String Url;
    Object Code;
    String ProviderName;
    String ProviderRootUrl;
    String ProviderVideoId;

    public long getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getYear() {
        return Year;
    }

    public String getUrl() {
        return Url;
    }

    public Object getCode() {
        return Code;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public String getProviderRootUrl() {
        return ProviderRootUrl;
    }

    public String getProviderVideoId() {
        return ProviderVideoId;
    }
}
