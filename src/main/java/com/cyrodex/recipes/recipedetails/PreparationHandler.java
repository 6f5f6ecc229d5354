/*
 * Fills the difficulty and preparation-time text and image views from a GetPreparation source.
 * applyData() uses the source given to the constructor and applyData(source) uses any other; both
 * do nothing without a source or a context.
 */
package com.cyrodex.recipes.recipedetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodex.recipes.R;

public class PreparationHandler {
    private TextView preparationTextView;
    private TextView difficultyTextView;
    private ImageView preparationImageView;
    private ImageView difficultyImageView;
    private Context context;

    private GetPreparation getPreparation;

    public PreparationHandler(Context context, TextView preparationTextView, TextView difficultyTextView, ImageView preparationImageView, ImageView difficultyImageView, GetPreparation getPreparation){
        this.context = context;
        this.preparationTextView = preparationTextView;
        this.difficultyTextView = difficultyTextView;
        this.preparationImageView = preparationImageView;
        this.difficultyImageView = difficultyImageView;
        this.getPreparation = getPreparation;
    }

    public void setDifficulty(GetPreparation getPreparation) {
        // The high image is the default, so a difficulty other than 1, 2 or 3 shows it and leaves
        // the text as it was.
        int imageId = R.drawable.recipe_slider_level_img_high;

        switch (getPreparation.getDifficulty()) {
            case 1:
                difficultyTextView.setText(R.string.recipe_difficulty_easy);
                imageId = R.drawable.recipe_slider_level_img_low;
                break;
            case 2:
                difficultyTextView.setText(R.string.recipe_difficulty_medium);
                imageId = R.drawable.recipe_slider_level_img_middle;
                break;
            case 3:
                difficultyTextView.setText(R.string.recipe_difficulty_hard);
                imageId = R.drawable.recipe_slider_level_img_high;
                break;
        }

        difficultyImageView.setImageResource(imageId);
    }

    public void setPreparationTime(GetPreparation preparation){

        int imageId;
        int preparationTime = preparation.getPreparationTime();

        // Only the exact values 20, 40 and 60 get their own images; any other value, e.g. 30 or
        // 45, gets the over-60 image.
        switch (preparationTime) {
            case 20:
                imageId = R.drawable.recipe_slider_time_upto20;
                break;
            case 40:
                imageId = R.drawable.recipe_slider_time_upto40;
                break;
            case 60:
                imageId = R.drawable.recipe_slider_time_upto60;
                break;
            default:
                imageId = R.drawable.recipe_slider_time_over60;
                break;
        }

        // E.g. 40 gives "40", a space, then the recipe_tips_minutes string.
        preparationTextView.setText(preparationTime + " " + context.getString(R.string.recipe_tips_minutes));

        preparationImageView.setImageResource(imageId);
        // The time image is made visible on every call, whatever visibility it had before.
        preparationImageView.setVisibility(View.VISIBLE);
    }

    public void applyData(){
        applyData(getPreparation);
    }

    public void applyData(GetPreparation preparation){
        // A null preparation or context skips both updates silently.
        if(preparation != null && context != null){
            setDifficulty(preparation);
            setPreparationTime(preparation);
        }
    }

    /**
     * Supplies the values: preparation time in minutes and difficulty as 1 (easy), 2 (medium) or 3
     * (hard).
     */
    public interface GetPreparation{
        int getPreparationTime();
        int getDifficulty();
    }
}
