/*
 * ButterKnife view binder for the recipe details screen. inject looks up each required view by id
 * under the given source, casts it to the declared type of its field and stores it on the target.
 * It then wires the newsletter button to the target's subscribe method. reset nulls the same
 * twenty view fields, so the target no longer holds the views. The text passed with every lookup
 * names the field or method, and it appears in the error raised when a view is missing or has the
 * wrong type.
 */
package com.cyrodex.recipes.recipedetails;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrodex.recipes.R;

/**
 * The Class RecipeDetailsActivity$$ViewInjector.
 * @param <T> the generic type
 */
public class RecipeDetailsActivity$$ViewInjector<T extends RecipeDetailsActivity> implements
        ButterKnife.Injector<T> {

    /* (non-Javadoc)
     * @see butterknife.ButterKnife.Injector#inject(butterknife.ButterKnife.Finder, java.lang.Object, java.lang.Object)
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // recipe image view.
        target.recipeMainImageView = finder.castView(
                finder.findRequiredView(source, R.id.recipeImageImageView,
                        "field 'recipeMainImageView'"), R.id.recipeImageImageView
                , "field 'recipeMainImageView'");
        // difficulty text view.
        target.difficultyTextView = finder.castView(
                finder.findRequiredView(source, R.id.difficultyTextView,
                        "field 'difficultyTextView'"), R.id.difficultyTextView,
                "field 'difficultyTextView'");
        //preparation time text view.
        target.preparationTimeTextView = finder.castView(
                finder.findRequiredView(source, R.id.preparationTimeTextView,
                        "field 'preparationTimeTextView'"), R.id.preparationTimeTextView,
                "field 'preparationTimeTextView'");
        // recipe title text view.
        target.recipeTitle = finder.castView(
                finder.findRequiredView(source, R.id.recipeTitle, "field 'recipeTitle'"),
                R.id.recipeTitle, "field 'recipeTitle'");
        // recipe links text view.
        target.recipeLinksView = finder.castView(
                finder.findRequiredView(source, R.id.recipeDetailsLinks, "field 'recipeLinksView'"),
                R.id.recipeDetailsLinks, "field 'recipeLinksView'");
        // recipe middle layout.
        target.middleLayout = finder.findRequiredView(source, R.id.recipeMiddleLayout,
                "field 'middleLayout'");
        // recipe bottom layout.
        target.bottomLayout = finder.findRequiredView(source, R.id.recipeBottomLayout,
                "field 'bottomLayout'");
        // share image view.
        target.shareGeneralImageView = finder.castView(
                finder.findRequiredView(source, R.id.recipeDetailsShareBarButton,
                        "field 'shareGeneralImageView'"), R.id.recipeDetailsShareBarButton,
                "field 'shareGeneralImageView'");
        // content layout.
        target.contentLayout = finder.castView(
                finder.findRequiredView(source, R.id.mainContentLayout, "field 'contentLayout'"),
                R.id.mainContentLayout, "field 'contentLayout'");
        // Scroll container whose padding and margins the activity rewrites on each orientation
        // change. The cast target is the ScrollView field type, so the layout must supply that
        // type for this id.
        target.basicLayout = finder.castView(
                finder.findRequiredView(source, R.id.basicLayout, "field 'basicLayout'"),
                R.id.basicLayout, "field 'basicLayout'");
        // Embedded video player. The activity loads generated HTML into it and resizes it in
        // landscape, so it must be a WebView.
        target.youtubeWebView = finder.castView(finder.findRequiredView(source, R.id.youtubeWebView, "field 'youtubeWebView'"), R.id.youtubeWebView, "field 'youtubeWebView'");
        // Wrapper that is made visible together with the web view when a recipe carries a video.
        target.youtubeLayout = finder.castView(finder.findRequiredView(source, R.id.youtubeLayout, "field 'youtubeLayout'"), R.id.youtubeLayout, "field 'youtubeLayout'");
        // tips pager.
        target.tipsPager = finder.castView(
                finder.findRequiredView(source, R.id.recipeDetailsTipsPager, "field 'tipsPager'"),
                R.id.recipeDetailsTipsPager, "field 'tipsPager'");
        // tab layout.
        target.tabLayout = finder.castView(
                finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"),
                R.id.tabLayout, "field 'tabLayout'");
        // recipe details tips layout.
        target.tipsMainLayout = finder.castView(
                finder.findRequiredView(source, R.id.recipeDetailsTipsMainLayout,
                        "field 'tipsMainLayout'"), R.id.recipeDetailsTipsMainLayout,
                "field 'tipsMainLayout'");
        // recipe details tips image.
        target.tipsImage = finder.castView(
                finder.findRequiredView(source, R.id.recipeDetailsTipsImage, "field 'tipsImage'"),
                R.id.recipeDetailsTipsImage, "field 'tipsImage'");
        // Pin button. The activity makes it visible and sets its click handler in onCreate, right
        // after this injection, so it must exist in the layout.
        target.pinButton = finder.castView(
                finder.findRequiredView(source, R.id.recipePinButton, "field 'pinButton'"),
                R.id.recipePinButton, "field 'pinButton'");
        // Header bar. Together with the below bar it is hidden in landscape and shown again in
        // portrait.
        target.headerBar = finder.castView(
                finder.findRequiredView(source, R.id.headerBar,"field 'headerBar'")
        , R.id.headerBar, "field 'headerBar'");
        // Below bar. The cast uses the LinearLayout field type, so a different view class under
        // this id fails here instead of later in the activity.
        target.belowBar = finder.castView(finder.findRequiredView(source, R.id.belowBar, "field 'belowBar'"),R.id.belowBar,"field 'belowBar'");
        // Main frame, cast to the FrameLayout field type in the same way as the header bar.
        target.mainFrame = finder.castView(finder.findRequiredView(source, R.id.mainFrame, "field 'mainFrame'"), R.id.mainFrame, "field 'mainFrame'");

        // newsletter subscribe button.
        ((View) finder.findRequiredView(source, R.id.recipeDetailsNewsletterSubscribe,
                "method 'subscribeToNewsletter'"))
                .setOnClickListener(
                        new DebouncingOnClickListener() {

                            // ButterKnife's debouncing listener ignores clicks that arrive before
                            // the previous one has been handled, so a quick double tap opens the
                            // newsletter link only once.
                            @Override
                            public void doClick(final View p0) {
                                // target is the final parameter captured by this listener, so the
                                // click always calls into the activity that was being injected.
                                target.subscribeToNewsletter();
                            }
                        });
    }

    /* (non-Javadoc)
     * @see butterknife.ButterKnife.Injector#reset(java.lang.Object)
     */
    @Override
    public void reset(final T target) {
        // Only the fields are cleared; the click listener set on the newsletter button stays
        // attached to that view.
        target.recipeMainImageView = null;
        target.difficultyTextView = null;
        target.preparationTimeTextView = null;
        target.recipeTitle = null;
        target.recipeLinksView = null;
        target.middleLayout = null;
        target.bottomLayout=null;
        target.shareGeneralImageView = null;
        target.contentLayout = null;
        target.basicLayout = null;
        target.youtubeWebView = null;
        target.youtubeLayout = null;
        target.tipsPager = null;
        target.tabLayout = null;
        target.tipsMainLayout = null;
        target.tipsImage = null;
        target.pinButton = null;
        target.headerBar = null;
        target.belowBar = null;
        target.mainFrame = null;
    }
}
