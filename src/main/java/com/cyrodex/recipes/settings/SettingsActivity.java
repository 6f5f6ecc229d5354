package com.cyrodex.recipes.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.data.prefs.BooleanPreference;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;

/**
 * The app's one setting: whether RecipeDetailsActivity shows its video hint again. That screen
 * keeps the flag "videoQuestionAsked" in its own preferences (Activity.getPreferences, a file
 * named after its class without the package), so this screen opens the same file.
 */
public class SettingsActivity extends BaseDrawerActivity {

    @InjectView(R.id.settingsVideoHint)
    CheckBox videoHint;

    private BooleanPreference videoQuestionAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_settings, container);
        ButterKnife.inject(this);

        String detailsPreferences = RecipeDetailsActivity.class.getName().substring(getPackageName().length() + 1);
        videoQuestionAsked = new BooleanPreference(getSharedPreferences(detailsPreferences, MODE_PRIVATE),
                "videoQuestionAsked", false);
        // Checked means the hint has not been asked yet, so the next video recipe shows it.
        videoHint.setChecked(!videoQuestionAsked.get());
        videoHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                videoQuestionAsked.set(!isChecked);
            }
        });
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_settings);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
