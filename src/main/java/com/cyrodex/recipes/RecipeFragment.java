/*
 * Shows one recipe page of a carousel. It takes the recipe for its page position from the host
 * activity, or from saved state, then loads the image with the global Picasso instance and fills
 * in the title, preparation time and difficulty. Clicks open the details or Pinterest screens. The
 * host must implement RecipesBrowsing, because onAttach casts the activity and injects the
 * fragment through it before onCreateView reads recipes from it. The share bar's open or closed
 * state is kept in step across pages through RxShareBarVisibilityBus: the page publishes its own
 * changes and subscribes per position, and onDestroy undoes the pager listener, the controller and
 * the subscription.
 */
package com.cyrodex.recipes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.custom.ui.CarouselViewPager;
import com.cyrodex.recipes.model.search.RecipeSearchResultInterface;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.pinterest.PinterestActivity;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipesearch.CustomRoundedCornersTransformation;
import com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus;
import com.cyrodex.recipes.share.ShareBarController;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public class RecipeFragment extends Fragment implements ShareBarController.ShareBarControllerInterface,
        CarouselViewPager.VisibilityChangeInterface {
    /**
     * Kept in the arguments bundle, so the flag survives fragment recreation; onCreateView reads
     * it back with false as the default.
     */
    private static final String KEY_IS_CONFIRMATION_ON_UNSHARE = "isConfirmationOnUnShare";
    /**
     * These view fields are package-visible so the view injector can assign them. They are null
     * before onCreateView and after onDestroyView.
     */
    TextView recipeTitle;
    ImageView recipeImageView;
    TextView recipeTipsView;
    TextView recipeDifficulty;
    ImageView hasVideo;
    ImageView pinButton;

    /**
     * The Global instance loads the displayed image. The Persist instance only prefetches the
     * image when a recipe is removed from favourites or the shopping list.
     */
    @Global
    @Inject Picasso picassoGlobal;
    @Persist
    @Inject Picasso picassoPersist;
    @Inject ShareBarController shareBarController;
    @Inject RxShareBarVisibilityBus rxShareBarVisibilityBus;
    private Source displayedRecipe;
    private RecipesBrowsing contract;
    /**
     * The page position from the "num" argument. It keys the bus lookups and subscriptions and is
     * stored as the root view's tag.
     */
    private int currentRecipe;
    private Subscription shareBarVisibilityBusSubscription;
    private View root;
    private boolean isConfirmationOnUnShare;

    /**
     * Stores the position under "num" and the total under "count". setIsConfirmationOnUnShare
     * relies on this arguments bundle existing.
     */
    public static RecipeFragment newInstance(final int current, final int total) {
        final RecipeFragment fragment = new RecipeFragment();
        final Bundle args = new Bundle();
        args.putInt("num", current);
        args.putInt("count", total);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called on an instance from newInstance, before onCreateView; otherwise
     * getArguments() is null or the value is overwritten from the arguments.
     */
    public RecipeFragment setIsConfirmationOnUnShare(boolean isConfirmationOnUnShare) {
        getArguments().putBoolean(KEY_IS_CONFIRMATION_ON_UNSHARE, isConfirmationOnUnShare);
        this.isConfirmationOnUnShare = isConfirmationOnUnShare;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_recipe, container, false);
        ButterKnife.inject(this, root);
        currentRecipe = getArguments().getInt("num");
        isConfirmationOnUnShare = getArguments().getBoolean(KEY_IS_CONFIRMATION_ON_UNSHARE,
                false);
        root.setTag(currentRecipe);

        // Any exception here, such as a null contract after detach, or a null recipe combined with
        // a null savedInstanceState, is logged. The bare root is then returned with no listeners,
        // image or share bar set up.
        try {
            RecipeSearchResultInterface recipe = contract.getRecipe(currentRecipe);
            // A null recipe from the host falls back to the copy stored under "savedRecipe" by
            // onSaveInstanceState.
            if (recipe == null){
                displayedRecipe = savedInstanceState.getParcelable("savedRecipe");
            }else{
                displayedRecipe = recipe.get_source();
            }
        } catch (Exception e) {
            Timber.e(e, "underlying recipe no longer is available");
            return root;
        }

        recipeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so repeated taps cannot start the details screen twice; onResume makes
                // the image clickable again.
                recipeImageView.setClickable(false);
                Intent recipeDetailsIntent = new Intent(getContextActivity(), RecipeDetailsActivity.class);
                recipeDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                recipeDetailsIntent.putExtra("recipe", displayedRecipe.getRecipeUrl());
                recipeDetailsIntent.putExtra("recipeId", displayedRecipe.getUnid());
                recipeDetailsIntent.putExtra("recipePdf", displayedRecipe.getPdf());
                //calculate new max width size
                float sumWeights = 1 + 2 * getContext().getResources()
                        .getInteger(R.integer.recipe_item_main_weight);
                // The float width is the view width times (1 + 2 × recipe_item_main_weight). For
                // example, a weight of 2 gives a factor of 5, so a 200 px view sends 1000.0.
                recipeDetailsIntent.putExtra("imageWidth", recipeImageView.getWidth() * sumWeights);
                recipeDetailsIntent.putExtra("imageHeight", 0);
                recipeDetailsIntent.putExtra("recipeName", displayedRecipe.getTitle());
                recipeDetailsIntent.putExtra("recipeDifficulty", displayedRecipe.getDifficulty());
                recipeDetailsIntent.putExtra(getString(R.string.ga_path), contract.getAnalyticsPath());
                startActivity(recipeDetailsIntent);
            }
        });
        String imageUrl = null;
        // A null or empty image string leaves imageUrl null, which skips the Picasso load
        // entirely.
        if (!TextUtils.isEmpty(displayedRecipe.getImage())) {
            imageUrl = displayedRecipe.getImage();
        }

        if (imageUrl != null) {

            Drawable imageDrawable = ContextCompat.getDrawable(getContext(),
                    R.drawable.placeholder_img_gallery);
            // In pixels, from getDimensionPixelSize. The same radius is used for all four corners.
            final int cornerRadiusPx = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.recipe_item_corners);

            // fit waits until the view is measured and centerCrop fills it. The image is then
            // rounded with the same pixel radius on all four corners, and the placeholder is shown
            // while loading.
            picassoGlobal.load(imageUrl)
                    .fit()
                    .centerCrop()
                    .transform(
                            new CustomRoundedCornersTransformation(cornerRadiusPx, cornerRadiusPx,
                                    cornerRadiusPx, cornerRadiusPx))
                    .placeholder(imageDrawable)
                    .into(recipeImageView);
        }
        // The controller must be created before the subscription and checkStateOfShareBar below,
        // because both call its performOpen and performClose.
        shareBarController.create(this, isConfirmationOnUnShare);

        setupPreparationTimeView(displayedRecipe);
        setDifficulty(displayedRecipe);
        // A null videos array leaves hasVideo at its layout visibility; an empty array hides it.
        if (displayedRecipe.getVideos() != null) {
            hasVideo.setVisibility(displayedRecipe.getVideos().length == 0 ? View.GONE : View.VISIBLE);
        }
        subscribeForShareBarVisibilityChanges();
        checkStateOfShareBar();
        return root;
    }

    private void preparePinterest() {
        pinButton.setVisibility(View.VISIBLE);
        pinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PinterestActivity.class);
                intent.putExtra("recipe_image", displayedRecipe.getImage());
                intent.putExtra("recipe_title", displayedRecipe.getTitle());
                intent.putExtra("recipe_url", displayedRecipe.getUrl());
                startActivity(intent);
            }
        });

    }

    private void checkStateOfShareBar() {
        // No entry for this position means no change. A stored true opens the bar and false closes
        // it. The null check covers an injection that failed and was only logged in onAttach.
        if (rxShareBarVisibilityBus != null && rxShareBarVisibilityBus.getFavoritesOpenedPositions().containsKey(currentRecipe)) {
            if (rxShareBarVisibilityBus.getFavoritesOpenedPositions().get(currentRecipe)) {
                shareBarController.performOpen();
            } else {
                shareBarController.performClose();
            }
        }
    }

    private void subscribeForShareBarVisibilityChanges() {
        // Drops any earlier live subscription, so re-subscribing each time the page becomes
        // visible never stacks observers.
        if (shareBarVisibilityBusSubscription != null && !shareBarVisibilityBusSubscription.isUnsubscribed()) {
            shareBarVisibilityBusSubscription.unsubscribe();
        }
        shareBarVisibilityBusSubscription = rxShareBarVisibilityBus.observeVisibility(currentRecipe)
                .subscribe(new Observer<RxShareBarVisibilityBus.PositionVisibility>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("Recipe fragment OnCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. Under Rx rules the stream then ends, so no
                        // further updates arrive until the next re-subscription.
                        Timber.d("Recipe fragment OnError");
                    }

                    @Override
                    public void onNext(RxShareBarVisibilityBus.PositionVisibility positionVisibility) {

                        if (!positionVisibility.isVisible()) {
                            shareBarController.performClose();
                        } else {
                            shareBarController.performOpen();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        shareBarController.resume();
        // Undoes the setClickable(false) done in the image click handler before the details screen
        // was started.
        recipeImageView.setClickable(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView when the host returns no recipe for this position.
        outState.putParcelable("savedRecipe", displayedRecipe);
    }

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement RecipesBrowsing throws ClassCastException here. Only a
        // NullPointerException from injection or listener registration is caught below.
        contract = (RecipesBrowsing) activity;
        try {
            contract.injectFragment(this);
            listenToPagerVisibility();
        } catch (NullPointerException e) {
            Timber.e(e, "injecting failed");

        }
        super.onAttach(activity);
    }

    private void listenToPagerVisibility() {
        final CarouselViewPager carouselViewPager = contract.getCarouselViewPager();
        // With no pager, the fragment gets no visibility callbacks, and its subscription is made
        // only once, in onCreateView.
        if (carouselViewPager != null) {
            carouselViewPager.addVisibilityChangeListener(this);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        shareBarController.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, onCreateView would fail inside its try block, and onDestroy skips removing
        // the pager listener.
        contract = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Fragments get onDestroy before onDetach, so contract is normally still set here and the
        // listener can be removed.
        if (contract != null && contract.getCarouselViewPager() != null) {
            contract.getCarouselViewPager().removeVisibilityChangeListener(this);
        }
        shareBarController.destroy();
        if (shareBarVisibilityBusSubscription != null) {
            shareBarVisibilityBusSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void setupPreparationTimeView(final Source recipe) {

        int preparationTime = recipe.getPreparation_time();
        final int tipResId;
        // Only exact values of 20, 40 and 60 have their own text. Any other value, for example 30
        // or 90, shows the 80-minute text.
        switch (preparationTime) {
            case 20:
                tipResId = R.string.preparation_time_20;
                break;
            case 40:
                tipResId = R.string.preparation_time_40;
                break;
            case 60:
                tipResId = R.string.preparation_time_60;
                break;
            default:
                tipResId = R.string.preparation_time_80;
                break;
        }

        // Shows the tip text and the minutes label joined by one space.
        recipeTipsView.setText(getString(tipResId) + " " + getString(R.string.recipe_tips_minutes));
        // Reads the field rather than the parameter; the only call passes that same object.
        recipeTitle.setText(displayedRecipe.getTitle());
        recipeTitle.setTypeface(recipeTitle.getTypeface(), Typeface.BOLD);
    }

    private void setDifficulty(final Source recipe) {
        int difficulty = recipe.getDifficulty();
        // Values outside 1 to 3 leave the difficulty text as the layout set it.
        switch (difficulty) {
            case 1:
                recipeDifficulty.setText(R.string.recipe_difficulty_easy);
                break;
            case 2:
                recipeDifficulty.setText(R.string.recipe_difficulty_medium);
                break;
            case 3:
                recipeDifficulty.setText(R.string.recipe_difficulty_hard);
                break;
            default:
                break;
        }
    }

    @Override
    public FragmentActivity getContextActivity() {
        return getActivity();
    }

    @Override
    public Source getDisplayedRecipe() {
        return displayedRecipe;
    }

    @Override
    public void onFavoriteChange(final boolean wasAdded) {
        // Only on removal, and only when there is an image URL, is the image fetched again through
        // the Persist instance, bypassing the memory cache. fetch downloads without a target view.
        if (!wasAdded && !TextUtils.isEmpty(displayedRecipe.getImage())) {
            picassoPersist.load(displayedRecipe.getImage())
                    .skipMemoryCache()
                    .fetch();
        }
    }

    @Override
    public void onShoppingListChange(final boolean wasAdded) {
        // Behaves exactly like onFavoriteChange, for shopping-list removals.
        if (!wasAdded && !TextUtils.isEmpty(displayedRecipe.getImage())) {
            picassoPersist.load(displayedRecipe.getImage())
                    .skipMemoryCache()
                    .fetch();
        }
    }

    @Override
    public void onShareBarVisibilityChange(boolean isOverlayVisible, Source recipe,
            boolean shouldNotifyOtherFragments) {
        // The visibility is published to the bus for this position only when the caller asks for
        // it; otherwise the change stays local.
        if (shouldNotifyOtherFragments) {
            rxShareBarVisibilityBus.send(currentRecipe, isOverlayVisible);
        }
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public void onViewPagerVisibilityChange(boolean isPageVisible) {
        // On becoming visible, the page re-subscribes and reapplies the bus's stored state for its
        // position; a page that becomes hidden is left unchanged.
        if (isPageVisible) {
            subscribeForShareBarVisibilityChanges();
            checkStateOfShareBar();
        }
    }
}
