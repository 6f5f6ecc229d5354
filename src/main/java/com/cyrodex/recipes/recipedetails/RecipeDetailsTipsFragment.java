/*
 * Shows the body of one recipe tip as plain text. newInstance puts the body in the fragment
 * arguments under "tip". onCreateView binds the text view, strips escape and emphasis markers from
 * that body and displays it, then records the text size so a configuration change can restore it.
 */
package com.cyrodex.recipes.recipedetails;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.recipe.tips.TipBlock;

public class RecipeDetailsTipsFragment extends Fragment {
    /**
     * The tip must not be null; only its body is kept.
     */
    public static Fragment newInstance(TipBlock tip) {
        RecipeDetailsTipsFragment fragment = new RecipeDetailsTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tip", tip.getTipBody());
        fragment.setArguments(bundle);
        return fragment;
    }

    @InjectView(R.id.recipeDetailsTipsText)
    TextView tipsText;
    /**
     * -1 means no size has been measured yet, so a configuration change before the view exists
     * changes nothing.
     */
    private float originalTextSize = -1f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipe_tips, container, false);
        ButterKnife.inject(this, view);

        // Removes "&amp; " together with its trailing space, e.g. "Salt &amp; pepper" becomes
        // "Salt pepper".
        String tipsString = getArguments().getString("tip").replace("&amp; ", "");
        // getTextSize is in pixels, which is why the restore uses COMPLEX_UNIT_PX.
        originalTextSize = tipsText.getTextSize();
        if (tipsString.contains("#START-EMPHASIS#")) {
            tipsString = tipsString.replace("#START-EMPHASIS#", "");
            // The end marker is removed only when a start marker is present.
            tipsString = tipsString.replace("#END-EMPHASIS#", "");
        }
        tipsText.setText(tipsString);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Restores the text size measured when the view was created
        if (originalTextSize != -1) {
            tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            tipsText.requestLayout();
        }
    }
}
