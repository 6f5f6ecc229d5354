/*
 * Search-hit record for one recipe: identifiers, title and description, difficulty, preparation
 * time, string lists and several link strings. It is built either through the package-private
 * no-arg constructor, with fields filled by reflection, or through the public eight-argument
 * constructor. It can be sent between Android components as a Parcel. It also serves as
 * PreparationHandler.GetPreparation, answering getPreparationTime from preparation_time.
 */
package com.cyrodex.recipes.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrodex.recipes.recipedetails.PreparationHandler;

public class Source implements Parcelable,PreparationHandler.GetPreparation {

    private String unid;
    private String title;
    private String description;
    private int difficulty;
    private int preparation_time;
    private String[] occasion;
    private String[] keywords;
    private String[] category;
    private String[] videos;
    private String recipe;
    private String image;
    private String pdf;
    private String image_medium;
    private String created_at;
    private String publication_date;
    private String language;
    private String country;
    private String url;

    Source() {
    }

    /**
     * Sets only unid, title, recipe, difficulty, preparation_time, videos, image and pdf. The
     * other ten fields, including description, the occasion, keywords and category arrays, and
     * url, stay null, so their getters return null for objects built this way.
     */
    public Source(String unid, String title, String recipe, int difficulty, int preparation_time, String[] videos, String image, String pdf) {
        this.unid = unid;
        this.title = title;
        this.recipe = recipe;
        this.difficulty = difficulty;
        this.videos = videos;
        this.image = image;
        this.preparation_time = preparation_time;
        this.pdf = pdf;

    }


    public String getUnid() {
        return this.unid;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDifficulty() {
        return this.difficulty;
    }

    /**
     * Satisfies GetPreparation by delegating to getPreparation_time, so both methods always return
     * the same stored value.
     */
    @Override
    public int getPreparationTime() {
        return this.getPreparation_time();
    }

    public int getPreparation_time() {
        return this.preparation_time;
    }

    public String[] getOccasion() {
        return this.occasion;
    }

    public String[] getKeywords() {
        return this.keywords;
    }

    public String[] getCategory() {
        return this.category;
    }

    public String[] getVideos() {
        return this.videos;
    }

    /**
     * Returns the recipe field; the getter name differs from the field name, which matters when
     * tracing where that value is read.
     */
    public String getRecipeUrl() {
        return this.recipe;
    }

    /**
     * Returns the url field, which is separate from recipe and is never set by the eight-argument
     * constructor.
     */
    public String getUrl() {
        return this.url;
    }


    public String getImage() {
        return this.image;
    }

    public String getPdf() {
        return this.pdf;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getPublication_date() {
        return this.publication_date;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getCountry() {
        return this.country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order is the wire format. The Parcel constructor reads these eighteen values
        // in exactly this sequence and with matching types, and any mismatch shifts every later
        // field.
        dest.writeString(unid);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(difficulty);
        dest.writeInt(preparation_time);
        // writeStringArray stores a length before the items and createStringArray reads it back,
        // so a null array comes back as null rather than as an empty array.
        dest.writeStringArray(occasion);
        dest.writeStringArray(keywords);
        dest.writeStringArray(category);
        dest.writeStringArray(videos);
        dest.writeString(recipe);
        dest.writeString(image);
        dest.writeString(pdf);
        dest.writeString(image_medium);
        dest.writeString(created_at);
        dest.writeString(publication_date);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeString(url);
    }

    /**
     * Private, so only CREATOR builds instances from a Parcel; the reads must mirror
     * writeToParcel's order, with readInt for the two numeric fields.
     */
    private Source(Parcel in) {
        unid = in.readString();
        title = in.readString();
        description = in.readString();
        difficulty = in.readInt();
        preparation_time = in.readInt();
        occasion = in.createStringArray();
        keywords = in.createStringArray();
        category = in.createStringArray();
        videos = in.createStringArray();
        recipe = in.readString();
        image = in.readString();
        pdf = in.readString();
        image_medium = in.readString();
        created_at = in.readString();
        publication_date = in.readString();
        language = in.readString();
        country = in.readString();
        url = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling, as in
     * RecipeSearchResult's readParcelable call for its source.
     */
    public static final Creator<Source> CREATOR = new Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel source) {
            return new Source(source);
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };


}
