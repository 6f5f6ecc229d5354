/*
 * Shows one recipe. It chooses the recipe from a deep link or push id (searched first for its URL
 * and PDF), from intent extras, or from a random pick, and loads it through RecipeHandler. When
 * the recipe arrives, the code fills the header, ingredient, equipment, preparation, product-link,
 * video and tips views, turning asterisk and marker text into bold colored spans and time phrases
 * into egg-timer links. The favorite, shopping list, share and print actions are wired only after
 * loading completes. Asynchronous work goes into one composite subscription that onDestroy
 * cancels. Injection and view binding must finish before any method that touches those fields
 * runs.
 */
package com.cyrodex.recipes.recipedetails;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.cyrodex.recipes.ActionBarImpl;
import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.PrintActionBarImpl;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeHelper;
import com.cyrodex.recipes.SetupPrintClick;
import com.cyrodex.recipes.TipsFragmentPagerAdapter;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.custom.ui.CustomTypefaceSpan;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.data.UrlListener;
import com.cyrodex.recipes.data.prefs.BooleanPreference;
import com.cyrodex.recipes.favorites.Favorite;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.recipe.equipment.Equipment;
import com.cyrodex.recipes.model.recipe.equipment.EquipmentBlock;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.model.recipe.ingedients.IngredientBlock;
import com.cyrodex.recipes.model.recipe.preparations.CookingBlock;
import com.cyrodex.recipes.model.recipe.preparations.PreparationBlock;
import com.cyrodex.recipes.model.recipe.video.Videos;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.recipesearch.CustomRoundedCornersTransformation;
import com.cyrodex.recipes.shoppinglist.ShoppingListItem;
import com.cyrodex.recipes.socials.EmailShareUtils;
import com.cyrodex.recipes.socials.FacebookUtils;
import com.cyrodex.recipes.socials.NativeShare;
import com.cyrodex.recipes.socials.TwitterShare;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.timer.EggTimerStartActivity;
import com.cyrodex.recipes.tracker.Tracker;
import com.cyrodex.recipes.utils.TypefacesWrapper;
import com.pinterest.android.pdk.PDKClient;
import com.squareup.phrase.Phrase;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Implements RecipeGetter so the injected PdfDownloader can read the loaded recipe back through
 * getRecipe.
 */
public class RecipeDetailsActivity extends BaseDrawerActivity implements SetupPrintClick,
        PdfDownloader.RecipeGetter {
    /**
     * Orders ingredient blocks by ascending sort order. Equal values compare as 0, and Arrays.sort
     * on objects is stable, so ties keep the order in which they arrived.
     */
    private static final Comparator<IngredientBlock> INGREDIENT_BLOCK_COMPARATOR = new Comparator<IngredientBlock>() {
        @Override
        public int compare(IngredientBlock lhs, IngredientBlock rhs) {
            if (lhs.getSortOrder() > rhs.getSortOrder()) {
                return 1;
            } else if (lhs.getSortOrder() < rhs.getSortOrder()) {
                return -1;
            } else {
                return 0;
            }
        }

    };

    /**
     * Applies the same ascending rule to the ingredients inside one block. addIngredientBlock uses
     * it after the blocks themselves are sorted.
     */
    private static final Comparator<Ingredient> INGREDIENT_COMPARATOR = new Comparator<Ingredient>() {
        @Override
        public int compare(Ingredient lhs, Ingredient rhs) {
            if (lhs.getSortOrder() > rhs.getSortOrder()) {
                return 1;
            } else if (lhs.getSortOrder() < rhs.getSortOrder()) {
                return -1;
            } else {
                return 0;
            }
        }

    };
    public static final Random RANDOM = new Random();

    @Inject
    RecipeHandler recipeHandler;

    @Inject
    RecipeSearchService searchService;

    @Inject
    ShoppingListDao shoppingListDao;

    @Inject
    FavoriteDao favoriteDao;

    /**
     * Network-backed image loader, used for the header image while a connection is available.
     */
    @Global
    @Inject
    Picasso picassoGlobal;

    /**
     * Image loader whose cache favorites and shopping items prefetch into. The header image reads
     * from it when offline, and removing a favorite invalidates the entry here.
     */
    @Persist
    @Inject
    Picasso picassoPersist;

    @Inject
    ConnectionStateMonitor connectionState;

    /**
     * Pattern used by applyEggTimerLinks. Each match must start with one character before the
     * number, because that first character is left outside the link.
     */
    @Inject
    Pattern timerPattern;

    /**
     * Receives one event per loaded recipe, sent from onNext with the title and id.
     */
    @Inject
    Tracker tracker;

    @Inject
    PdfDownloader pdfDownloader;

    /**
     * Same ascending rule for preparation blocks. addPreparationBlock sorts with it before it
     * numbers and lays out the steps.
     */
    private static final Comparator<PreparationBlock> PREPARATION_BLOCK_COMPARATOR = new Comparator<PreparationBlock>() {
        @Override
        public int compare(PreparationBlock lhs, PreparationBlock rhs) {
            if (lhs.getSortOrder() > rhs.getSortOrder()) {
                return 1;
            } else if (lhs.getSortOrder() < rhs.getSortOrder()) {
                return -1;
            } else {
                return 0;
            }
        }

    };

    /**
     * Views bound by the generated view injector in onCreate; they are null before that call.
     */
    ScrollView basicLayout;
    WebView youtubeWebView;
    LinearLayout youtubeLayout;
    ImageView recipeMainImageView;
    TextView difficultyTextView;
    TextView preparationTimeTextView;
    TextView recipeTitle;
    TextView recipeLinksView;
    View middleLayout;
    View bottomLayout;
    ImageView shareGeneralImageView;
    LinearLayout contentLayout;
    ViewPager tipsPager;
    TabLayout tabLayout;
    FrameLayout tipsMainLayout;
    ImageView tipsImage;
    ImageView pinButton;
    FrameLayout headerBar;
    LinearLayout belowBar;
    FrameLayout mainFrame;
    /**
     * Pixel sizes read at the end of onCreate. onConfigurationChanged reuses them to restore the
     * portrait padding, margin and video height.
     */
    int dimen16dp;
    int youtubeHeight;
    int youtubeTop;
    /**
     * Built in RecipeObserver.onCompleted, so it stays null until the first load completes;
     * onDestroy checks for that case.
     */
    private ShareBarHandler shareBar;
    /**
     * Video page markup. It stays null for recipes without a video, so onResume reloads the web
     * view only when a page was built.
     */
    private String html = null;
    /**
     * Mirror the favorite and shopping-list stores. onNext sets them from the DAOs and the
     * share-bar clicks flip them; the share bar reads them each time it opens.
     */
    private boolean isFavorite = false;
    private boolean isInsideShoppingList = false;
    /**
     * Whether the share bar is open. It flips after every click on the general share icon.
     */
    private boolean generalShareVisible = false;
    /**
     * Kept so that onCompleted can reveal the print view when the recipe has a PDF link.
     */
    private ActionBarImpl printActionBar;
    private Typeface typefaceBold;

    @Override
    protected ActionBarImpl setupActionBar() {
        // The lowercased literal contains the searched word, so this branch is always taken and
        // the print-capable bar, which receives this activity, is built.
        if ("phoneGermanyDe".toLowerCase().contains("germany")) {
            printActionBar = new PrintActionBarImpl(this);
            return printActionBar;
        } else {
            printActionBar = new ActionBarImpl();
            return printActionBar;
        }
    }

    /**
     * Set by RecipeObserver.onNext. getRecipe and the print click see null before that.
     */
    private Recipe recipe;
    private String recipeId;
    /**
     * Starts from the extras or the push search, and onNext replaces it with the loaded recipe's
     * own PDF link.
     */
    private String recipePdf;
    private String recipeUrl;
    /**
     * Filled only when the loaded recipe has a unid; the Twitter share passes it as-is.
     */
    private String recipeUNID;
    /**
     * Target pixel size of the header image. It comes from the intent extras, or from screen
     * metrics when an extra is missing or 0.
     */
    private int imageHeight;
    private int imageWidth;

    /**
     * Collects every load, persist and share subscription so that onDestroy can cancel them all
     * together.
     */
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typefaceBold = TypefacesWrapper.getRobotoBold(this);
        //set content view

        compositeSubscription = new CompositeSubscription();
        // Inflates into the base class container before binding. The calls that follow touch bound
        // views (the header image and the pin button), so this order must hold.
        getLayoutInflater().inflate(R.layout.activity_recipe_details, container);
        ButterKnife.inject(this, container);
        // May add pushRecipeId from a VIEW intent's data, which the branch below then reads.
        final Intent intent = handleAppIndexing(getIntent());
        prepareImageWidthAndHeight(intent);
        preparePinterest();

        // The screen stays locked to portrait; onNext unlocks it only for recipes that have a
        // video.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final String pushRecipeId = intent.getStringExtra("pushRecipeId");

        // Push or deep-link path. It searches by unid first to learn the recipe URL and PDF, and
        // loads the recipe only after that search completes.
        if (pushRecipeId != null) {
            final Context context = this;
            compositeSubscription.add(searchService.searchRecipesEncodedQuery("unid:" + RecipeHelper.encode(pushRecipeId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted runs after onNext, so recipeUrl already holds the first
                            // hit's URL when the load starts.
                            compositeSubscription.add(recipeHandler.getRecipe(pushRecipeId,
                                    recipeUrl, new RecipeObserver(context)));
                        }

                        @Override
                        public void onError(final Throwable e) {
                            // On a failed search it shows the load-failure toast and restarts at
                            // the spinner screen with a cleared task, the same fallback
                            // RecipeObserver.onError uses.
                            Timber.e("Error! " + e.getMessage());
                            Toast.makeText(RecipeDetailsActivity.this,
                                    R.string.recipes_could_not_load_message,
                                    Toast.LENGTH_LONG).show();
                            final Intent intent = new Intent(RecipeDetailsActivity.this,
                                    SpinnerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in, R.anim.push_out);
                        }

                        @Override
                        public void onNext(final Response response) {
                            // Reads only the first hit of the search response.
                            recipeUrl = response.getHits().getHits()[0].get_source()
                                    .getRecipeUrl();
                            recipePdf = response.getHits().getHits()[0].get_source().getPdf();
                        }
                    }));
        } else {
            // Extras path. When both an id and a URL are given, that recipe loads; if either is
            // missing, a random recipe loads and its URL arrives later through the listener.
            recipeId = intent.getStringExtra("recipeId");
            recipeUrl = intent.getStringExtra("recipe");
            recipePdf = intent.getStringExtra("recipePdf");

            if (recipeId != null && recipeUrl != null) {
                compositeSubscription
                        .add(recipeHandler.getRecipe(recipeId, recipeUrl, new RecipeObserver(this)));
            } else {
                compositeSubscription.add(recipeHandler.getRandomRecipe(new RecipeObserver(this), new UrlListener() {
                    @Override
                    public void updateUrl(String url) {
                        recipeUrl=url;
                    }
                }));
            }

            // Runs only on the extras path, so the difficulty can appear before the recipe
            // arrives.
            parseExtraIntentElements(intent);
        }
        // Read last; these values are used only later, on orientation changes.
        dimen16dp = (int) getResources().getDimension(R.dimen.android_vertical_margin);
        youtubeHeight = (int) getResources().getDimension(R.dimen.youtube_height);
        youtubeTop=(int)getResources().getDimension(R.dimen.youtube_top_margin);
    }

    /**
     * Makes the pin button visible and fetches a fresh share URL on every click. The listener
     * reads recipe for the title and image, so the recipe must already be loaded.
     */
    private void preparePinterest() {
        pinButton.setVisibility(View.VISIBLE);
        pinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recipeHandler.getRecipeShareUrl(recipe, recipeUrl, new Observer<String>() {
                    @Override
                    public void onError(Throwable e) {
                        displayShareError(e);
                    }

                    @Override
                    public void onNext(String url) {
                        NativeShare.sharePinterest(RecipeDetailsActivity.this, url, recipe.getTitle(), recipe.getImage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                },compositeSubscription);
            }
        });
    }

    /**
     * Landscape hides the action bar, the bottom bar, the header and every content section except
     * the scroll container, and removes its padding and margins so the video fills the screen.
     * Portrait restores all of this from the stored sizes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FrameLayout.LayoutParams basicLayoutParams = (FrameLayout.LayoutParams) basicLayout.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
            getBottomBar().setVisibility(View.GONE);
            headerBar.setVisibility(View.GONE);
            belowBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            middleLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            basicLayout.setPadding(0, 0, 0, 0);

            basicLayoutParams.setMargins(0, 0, 0, 0);


            Rect rectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

            // Status bar height, taken as the distance between the top of the visible window frame
            // and the top of the content view.
            int statusBarHeight = Math.abs(rectangle.top - window.findViewById(Window.ID_ANDROID_CONTENT).getTop());

            // Division binds first and is integer division: for example, a content width of 1920
            // and a status bar of 75 give 1920 - 37 = 1883.
            youtubeWebView.getLayoutParams().height = window.findViewById(Window.ID_ANDROID_CONTENT).getWidth() - statusBarHeight / 2;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            getSupportActionBar().show();
            getBottomBar().setVisibility(View.VISIBLE);
            headerBar.setVisibility(View.VISIBLE);
            belowBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            middleLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            basicLayout.setPadding(dimen16dp, 0, 0, 0);
            youtubeWebView.getLayoutParams().height = youtubeHeight;

            basicLayoutParams.setMargins(0, 0, dimen16dp, 0);
        }
        // The height was written straight into the existing layout params, so a layout pass must
        // be requested for it to take effect.
        youtubeWebView.requestLayout();
        basicLayout.setLayoutParams(basicLayoutParams);
        basicLayout.requestLayout();
    }

    @Override
    protected int getBottomBarSelection() {
        return -1;
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        // Fallback name, returned when the extra maps to no case. A missing extras bundle or a
        // null path throws (a switch on a null enum throws NullPointerException), and the catch
        // below then keeps this fallback.
        String requestedScreenName = "recipe details wrong track";
        try {
            final AnalyticsPath path = (AnalyticsPath) getIntent().getExtras()
                    .get(getString(R.string.ga_path));
            switch (path) {

            case SPECIAL:
                requestedScreenName = getString(R.string.ga_special_details);
                break;
            case SCANNER:
                requestedScreenName = getString(R.string.ga_scanner_details);
                break;
            case SHAKE:
                requestedScreenName = getString(R.string.ga_shake_details);
                break;
            case FAVORITE:
                requestedScreenName = getString(R.string.ga_fav_details);
                break;
            case VIDEO:
                requestedScreenName = getString(R.string.ga_video_details);
                break;
            case NEW_RECIPES:
                requestedScreenName = getString(R.string.ga_new_details);
                break;
            case OCCASION:
                requestedScreenName = getString(R.string.ga_occasion_details);
                break;
            case SEARCH_BOTTOM:
                requestedScreenName = getString(R.string.ga_bottom_search_details);
                break;
            case SEARCH_SIDEBAR:
                requestedScreenName = getString(R.string.ga_sidebar_details);
                break;
            case SPINNER:
                requestedScreenName = getString(R.string.ga_spinner_details);
                break;
            default:
                break;

            }
        } catch (final Exception e) {
            Timber.d("tracked as: eh, nothing here :(");
        }
        return requestedScreenName;

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("RecipeDetails", "ActivityResult " + requestCode + " " + resultCode + " " + data);
        // The Facebook manager exists only after the Facebook share click has created it. The
        // Pinterest client receives every result.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        PDKClient.getInstance().onOauthResponse(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause replaced the page with empty markup, so the stored video page is loaded again
        // here.
        if (html != null) {
            youtubeWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        }
    }

    CallbackManager callbackManager;

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Replacing the page with empty markup removes the embedded player while the screen is
        // paused.
        youtubeWebView.loadDataWithBaseURL("", "<html></html>", "text/html", "UTF-8", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the downloader and disposes the share bar if it was built, then cancels every
        // pending subscription.
        pdfDownloader.release();
        if (shareBar != null) {
            shareBar.disposeView();
        }

        compositeSubscription.unsubscribe();
        compositeSubscription = null;
    }

    public void subscribeToNewsletter() {
        // Opens the newsletter address from resources in any app that handles a VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(getString(R.string.recipe_link_newsletter))));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base class has handled back, replacing the default transition with the
        // scale animations.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * Receives the loaded recipe. onNext fills the screen, onCompleted wires the share bar and the
     * print view, and onError restarts at the spinner screen.
     */
    private class RecipeObserver implements rx.Observer<Recipe> {
        Context context;

        public RecipeObserver(Context context) {
            this.context = context;
        }

        @Override
        public void onCompleted() {
            // The factory gets the share_root view and eight listeners in this order: favorite,
            // shopping list, email, Twitter, Facebook, Pinterest, WhatsApp and a no-op.
            shareBar = ShareBarHandler.shareBarFactory(ButterKnife
                    .findById(RecipeDetailsActivity.this, R.id.share_root), new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // A removal deletes a favorite built from the same fields, drops the image
                    // from the persistent cache, and flips the flag and the icon at once. An
                    // addition prefetches the image into that cache, bypassing the memory cache,
                    // and marks the favorite only when the save emits.
                    if (isFavorite) {
                        favoriteDao.removeObject(new Favorite.Builder(recipe.getTitle(),
                                recipe.getImage(), recipe.getUnid(), recipeUrl,
                                recipe.getVideoRecipeReferences() != null && recipe
                                .getVideoRecipeReferences().length > 0)
                                .setAdditionalFields(recipe,
                                        recipePdf).createInstance());
                        if (!TextUtils.isEmpty(recipe.getImage())) {
                            picassoPersist.invalidate(recipe.getImage());
                        }
                        isFavorite = false;
                        shareBar.setFavoriteImage(false);
                    } else {
                        if (!TextUtils.isEmpty(recipe.getImage())) {
                            picassoPersist.load(recipe.getImage()).memoryPolicy(MemoryPolicy.NO_CACHE).fetch();
                        }
                        compositeSubscription.add(
                                favoriteDao
                                        .persistObject(
                                                new Favorite.Builder(recipe.getTitle(), recipe
                                                        .getImage(), recipe.getUnid(),
                                                        recipeUrl, recipe
                                                        .getVideoRecipeReferences() != null
                                                        && recipe
                                                        .getVideoRecipeReferences().length > 0)
                                                        .setAdditionalFields(recipe,
                                                                recipePdf)
                                                        .createInstance()).subscribeOn(Schedulers.io()).observeOn(
                                        AndroidSchedulers.mainThread())
                                        .subscribe(new rx.Observer<Favorite>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(final Throwable e) {
                                                // On failure the flag stays false and the icon is
                                                // left as it was.
                                                Timber.e(e, "favorite save failed!");
                                                isFavorite = false;
                                            }

                                            @Override
                                            public void onNext(final Favorite favorite) {
                                                isFavorite = true;
                                                shareBar.setFavoriteImage(true);
                                            }
                                        }));
                    }
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // A removal flips the flag and the icon at once; an addition sets them once the
                    // list is stored.
                    if (isInsideShoppingList) {
                        shoppingListDao
                                .removeObjectByRecipeId(new ShoppingListItem(recipe.getUnid(),
                                        recipe.getTitle(), recipe.getImage(),
                                        buildIngredientList(recipe)));
                        isInsideShoppingList = false;
                    } else {
                        // Warms the persistent cache with the recipe image while skipping the
                        // memory cache.
                        picassoPersist.load(recipe.getImage()).skipMemoryCache().fetch();
                        compositeSubscription.add(shoppingListDao
                                .persistObject(
                                        new ShoppingListItem(recipe.getUnid(), recipe.getTitle(),
                                                recipe.getImage(),
                                                buildIngredientList(recipe))).subscribe(new Observer<ShoppingListItem>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(final Throwable e) {
                                                Timber.e(e, "shopping list save failed!");
                                            }

                                            @Override
                                            public void onNext(final ShoppingListItem item) {
                                                isInsideShoppingList = true;
                                            }
                                        }));
                    }
                    shareBar.setShoppingListImage(isInsideShoppingList);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    recipeHandler.getRecipeShareUrl(recipe, recipeUrl, new Observer<String>() {
                        @Override
                        public void onError(Throwable e) {
                            displayShareError(e);
                        }

                        @Override
                        public void onNext(String url) {
                            EmailShareUtils.shareRecipe(RecipeDetailsActivity.this, recipe.getTitle(), url);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, compositeSubscription);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Passes the stored unid instead of a share URL, so no URL request is made for
                    // Twitter.
                    TwitterShare.shareOnTwitter(RecipeDetailsActivity.this, recipeUNID);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Created lazily on the first Facebook share and then kept, so
                    // onActivityResult can forward the share result to it.
                    if (callbackManager == null) {
                        callbackManager = CallbackManager.Factory.create();
                    }
                    recipeHandler.getRecipeShareUrl(recipe, recipeUrl, new Observer<String>() {
                        @Override
                        public void onError(Throwable e) {
                            displayShareError(e);
                        }

                        @Override
                        public void onNext(String url) {
                            FacebookUtils.shareOnFacebook(
                                    RecipeDetailsActivity.this, callbackManager,
                                    url, recipe.getTitle(),
                                    recipe.getImage());
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, compositeSubscription);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    recipeHandler.getRecipeShareUrl(recipe, recipeUrl, new Observer<String>() {
                        @Override
                        public void onError(Throwable e) {
                            displayShareError(e);
                        }

                        @Override
                        public void onNext(String url) {
                            NativeShare
                                    .sharePinterest(RecipeDetailsActivity.this, url,
                                            recipe.getTitle(), recipe.getImage());
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, compositeSubscription);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    recipeHandler.getRecipeShareUrl(recipe, recipeUrl, new Observer<String>() {
                        @Override
                        public void onError(Throwable e) {
                            displayShareError(e);
                        }

                        @Override
                        public void onNext(String url) {
                            NativeShare.shareWhatsApp(
                                    RecipeDetailsActivity.this, url);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, compositeSubscription);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                }
            });

            shareGeneralImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    // Closing restores the plain heart icon and hides the bar. Opening first syncs
                    // the favorite and shopping-list icons with the flags, then shows the bar.
                    if (generalShareVisible) {
                        shareGeneralImageView.setImageResource(R.drawable.heart);
                        shareBar.hide();
                    } else {
                        shareGeneralImageView.setImageResource(R.drawable.heart_selected);
                        shareBar.setFavoriteImage(isFavorite);
                        shareBar.setShoppingListImage(isInsideShoppingList);
                        shareBar.show();
                    }
                    generalShareVisible = !generalShareVisible;
                }

            });
            // The print view is shown only when a PDF link is known and the action bar is the
            // print variant.
            if (recipePdf != null && printActionBar instanceof PrintActionBarImpl) {
                ((PrintActionBarImpl) printActionBar).setPrintViewVisibility(true);
            }
        }

        @Override
        public void onError(final Throwable e) {
            Timber.e(e, "RecipeDetailsError");
            Toast.makeText(RecipeDetailsActivity.this,
                    R.string.recipes_could_not_load_message,
                    Toast.LENGTH_LONG).show();
            final Intent intent = new Intent(RecipeDetailsActivity.this,
                    SpinnerActivity.class);
            // Clears the task so the spinner screen becomes the new root and this failed screen is
            // not kept underneath it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.push_in, R.anim.push_out);
        }

        @Override
        public void onNext(final Recipe recipe) {
            RecipeDetailsActivity.this.recipe = recipe;
            // Replaces the PDF link taken from the extras or the search with the recipe's own.
            RecipeDetailsActivity.this.recipePdf = recipe.getPdf();
            tracker.send(getString(R.string.ga_recipe), RecipeDetailsActivity.this.recipe
                            .getTitle(),
                    RecipeDetailsActivity.this.recipe.getId());
            setPreparationTime(recipe);
            setDifficulty(recipe.getDifficulty());
            recipeTitle.setText(recipe.getTitle());
            recipeTitle.setTypeface(typefaceBold);
            int cornerRadius = getResources().getDimensionPixelSize(R.dimen.recipe_item_corners);

            if (!TextUtils.isEmpty(recipe.getImage())) {
                // Online, it uses the network loader; offline, it uses the persistent cache. Both
                // paths resize to the computed size, apply the rounded-corners transformation with
                // the item corner radius, and center-crop.
                if (connectionState.isNetworkAvailable()) {
                    picassoGlobal
                            .load(recipe
                                    .getImage())
                            .placeholder(R.drawable.placeholder_img)
                            .resize(imageWidth, imageHeight)
                            .transform(new CustomRoundedCornersTransformation(cornerRadius,cornerRadius, 0,0))
                            .centerCrop().into(recipeMainImageView);
                } else {
                    picassoPersist
                            .load(recipe
                                    .getImage())
                            .placeholder(R.drawable.placeholder_img)
                            .resize(imageWidth, imageHeight)
                            .transform(new CustomRoundedCornersTransformation(cornerRadius,cornerRadius, 0,0))
                            .centerCrop().into(recipeMainImageView);
                }
            }
            // Each section builder runs in its own try, so a failure in one is logged and the rest
            // of the screen still renders. The ingredient builder catches only
            // NullPointerException, while the preparation builder catches any exception.
            if (recipe.getIngredientBlocks() != null) {
                try {
                    addIngredientBlock(recipe);
                } catch (final NullPointerException e) {
                    Timber.e(e, "ingredient block");
                }
            }
            if (recipe.getPreparationBlocks() != null) {
                try {
                    addPreparationBlock(recipe);
                } catch (final Exception e) {
                    Timber.e(e, "prep block");
                }

            }

            // Requires at least one video reference whose first entry has at least one video. Only
            // that first video is embedded.
            if (recipe.getVideoRecipeReferences() != null && recipe.getVideoRecipeReferences().length > 0
                    && recipe.getVideoRecipeReferences()[0].getVideos() != null
                    && recipe.getVideoRecipeReferences()[0].getVideos().length > 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                // Activity-private preference that records whether the hint has been shown, so the
                // dialog appears on the first video recipe only.
                BooleanPreference question = new BooleanPreference(getPreferences(MODE_PRIVATE), "videoQuestionAsked", false);
                if (!question.get()) {
                    showVideoHintDialog();
                    question.set(true);
                }
                final Videos video = recipe.getVideoRecipeReferences()[0]
                        .getVideos()[0];

                // A full-size black page holding a player iframe whose source is the embed URL
                // with the provider video id inserted.
                html = "<body style=\"margin: 0; padding: 0; background-color:black; width: 100%; height: 100%;"
                        + " margin-bottom: auto; margin-top: auto;\">"
                        + "<iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 100%;"
                        + " padding:0px; margin:0px; id=\"ytplayer\" "
                        + "type=\"text/html\" src=\"http://www.youtube.com/embed/"
                        + video.getProviderVideoId() + "?fs=0\" frameborder=\"0\">\n"
                        + "</iframe></body>";
                recipeMainImageView.setVisibility(View.GONE);
                youtubeWebView.setVisibility(View.VISIBLE);
                youtubeLayout.setVisibility(View.VISIBLE);

                youtubeWebView.setWebChromeClient(new WebChromeClient());
                // JavaScript must be on for the embedded player to run; the chrome client is set
                // just before it.
                youtubeWebView.getSettings().setJavaScriptEnabled(true);
                youtubeWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

            }
            if (recipe.getUnid() != null) {
                recipeUNID = recipe.getUnid();
            }
            // These checks only ever set the flags to true. Their icons are applied when the share
            // bar opens.
            if (shoppingListDao.isRecipeInShoppingList(RecipeDetailsActivity.this.recipe)) {
                isInsideShoppingList = true;
            }
            if (favoriteDao.isFavorite(RecipeDetailsActivity.this.recipe)) {
                isFavorite = true;
            }

            buildRecipeBottomLinks(recipe);

            contentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            // Tips appear only when there is at least one tip block; the tab strip follows the
            // pager's pages.
            if (recipe.getTipBlocks() != null && recipe.getTipBlocks().length > 0) {

                tipsPager.setAdapter(
                        new TipsFragmentPagerAdapter(getSupportFragmentManager(), recipe.getTipBlocks()));
                tabLayout.setupWithViewPager(tipsPager);

                tipsImage.setImageResource(R.drawable.cook_1);
                tipsMainLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private List<Ingredient> buildIngredientList(final Recipe recipe) {
        List<Ingredient> ingredients = new ArrayList<Ingredient>();
        IngredientBlock[] ingredientBlocks = recipe.getIngredientBlocks();
        for (IngredientBlock ingredientBlock : ingredientBlocks) {
            if (ingredientBlock.getIngredients() != null) {
                Collections.addAll(ingredients, ingredientBlock.getIngredients());
            }
        }
        return ingredients;
    }

    @SuppressWarnings("deprecation")
    private void prepareImageWidthAndHeight(final Intent intent) {

        // An extra of 0, or one that is absent, means the size is derived from the screen below.
        imageWidth = intent.getIntExtra("imageWidth", 0);
        imageHeight = intent.getIntExtra("imageHeight", 0);

        if (imageHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Uses 40% of the screen height left after the action bar; for example, (1920 - 168) *
            // 0.40 = 700.8, which truncates to 700.
            imageHeight = (int) ((metrics.heightPixels - getSupportActionBar().getHeight()) * 0.40f);
        }
        if (imageWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int margins = (int) this.getResources().getDimension(R.dimen.android_vertical_margin);
            // The full screen width minus the margin on both sides; for example, 1080 - 2 * 48 =
            // 984.
            imageWidth = metrics.widthPixels - (2 * margins);
        }
        // Applied to the view before any image loads, so the placeholder takes the same size as
        // the final image.
        recipeMainImageView.getLayoutParams().width = imageWidth;
        recipeMainImageView.getLayoutParams().height = imageHeight;
    }

    private void buildRecipeBottomLinks(final Recipe recipe) {

        final IngredientBlock[] ingredients = recipe.getIngredientBlocks();
        // Without ingredient blocks it returns at once and leaves the middle section as it is.
        if (ingredients == null) {
            return;
        }
        Html.fromHtml("&#8226; ");
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        List<Ingredient> addedIngredients = new ArrayList<Ingredient>();
        for (final IngredientBlock block : ingredients) {
            if (block.getIngredients() != null) {
                for (final com.cyrodex.recipes.model.recipe.ingedients.Ingredient ingredient : block
                        .getIngredients()) {

                    // Only articles that pass isCyrodexArticle and have a nonzero EAN become
                    // links. contains relies on Ingredient equality to skip repeats.
                    if (ingredient.getArticle().isCyrodexArticle()
                            && ingredient.getArticle().getEan() != 0 && !addedIngredients.contains(ingredient)) {
                        addedIngredients.add(ingredient);
                        spannableBuilder = addIngredientToLinks(spannableBuilder, ingredient
                                .getArticle().getName(), ingredient.getArticle()
                                .getEan()
                        );
                    }
                }

            }
        }

        // With no product links, the whole middle section is hidden.
        if (spannableBuilder.toString().isEmpty()) {
            middleLayout.setVisibility(View.GONE);
        } else {
            middleLayout.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what lets the clickable spans receive taps.
            recipeLinksView.setMovementMethod(LinkMovementMethod.getInstance());
            recipeLinksView.setText(spannableBuilder);
            recipeLinksView
                    .setLinkTextColor(getResources().getColor(R.color.recipe_details_blue_color));
        }

    }

    private SpannableStringBuilder addIngredientToLinks(
            final SpannableStringBuilder spannableBuilder,
            final String name,
            final long barcode) {
        // Records the start index before appending, so the span covers only the name and the
        // trailing newline stays outside it.
        final int startIndex = spannableBuilder.length();
        spannableBuilder.append(name);

        final ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.recipe_details_blue_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(final View widget) {
                // Builds the product URL from the resource pattern, with its recipe_ean
                // placeholder replaced by the barcode.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        Phrase.
                                from(RecipeDetailsActivity.this, R.string.recipe_link_products)
                                .put("recipe_ean", String.valueOf(barcode))
                                .format()
                                .toString()));
                startActivity(i);
            }
        };
        spannableBuilder.setSpan(clickableSpan, startIndex, spannableBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append("\n");

        return spannableBuilder;

    }

    /**
     * Builds the preparation section from the sorted blocks. Each block gets a numbered step view
     * holding an optional upper-case title, the formatted body, the first image, and lines from
     * the first cooking block. The section is then inserted into the screen's content layout.
     */
    private void addPreparationBlock(final Recipe recipe) {
        final View preparationView = View.inflate(this, R.layout.recipe_details_step_content, null);
        final TextView includedTitle = (TextView) preparationView
                .findViewById(R.id.recipeIncludedTitleMedium);
        includedTitle.setText(getString(R.string.recipe_details_preparations));
        includedTitle.setTypeface(typefaceBold);
        final LinearLayout mainLayout = (LinearLayout) preparationView
                .findViewById(R.id.contentLayout);
        mainLayout.removeAllViews();
        Arrays.sort(recipe.getPreparationBlocks(), PREPARATION_BLOCK_COMPARATOR);
        // A single color span instance is reused for the body emphasis runs and for the
        // cooking-block lines below.
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.header_detail_color));
        for (int i = 0; i < recipe.getPreparationBlocks().length; i++) {
            final PreparationBlock block = recipe.getPreparationBlocks()[i];

            if (block != null) {
                final View stepView = View.inflate(this, R.layout.recipe_details_step_block, null);

                // Hides the divider on the first block and on the last two; with 5 blocks that
                // means i = 0, 3 and 4. The step content then fills its parent.
                if (i == 0 || i >= recipe.getPreparationBlocks().length - 2) {
                    stepView.findViewById(R.id.divider).setVisibility(View.GONE);
                    stepView.findViewById(R.id.contentLayout).setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
                }
                TextView stepNumber = (TextView) stepView.findViewById(R.id.numberTextView);
                // A titled step shows its number, but order 0 blanks the number and makes the dot
                // invisible, which keeps its space. An untitled step with order 0 removes the dot
                // entirely.
                if (block.getTitle()!=null){
                    stepNumber.setText(String.valueOf(block.getStepOrder()));
                    if (block.getStepOrder() == 0) {
                        Timber.d(""+block.getStepOrder());
                        stepNumber.setText("");
                        stepView.findViewById(R.id.imagePiont).setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (block.getStepOrder() == 0) {
                        stepNumber.setText("");
                        stepView.findViewById(R.id.imagePiont).setVisibility(View.GONE);
                    } else {
                        stepNumber.setText(String.valueOf(block.getStepOrder()));
                    }
                }
                mainLayout.addView(stepView);


                final LinearLayout contentLayout = (LinearLayout) stepView.findViewById(R.id.contentLayout);


                if (block.getTitle() != null) {
                    final TextView emphesisTitle = (TextView) View.inflate(this,
                            R.layout.recipe_details_formatted_title_step, null);
                    // Strips both emphasis markers from the title and shows it in upper case, with
                    // no bold run.
                    String title = block.getTitle().contains("#START-EMPHASIS#") ? (block.getTitle().replace(
                            "#START-EMPHASIS#", "").replace("#END-EMPHASIS#",
                            "")) : block.getTitle();
                    emphesisTitle.setText(title.toUpperCase());
                    contentLayout.addView(emphesisTitle);


                }



                final TextView recipeStepFormatted = (TextView) View.inflate(this,
                        R.layout.recipe_details_formated_content_step, null);

                // A body with no emphasis marker and no hour, minute or second word gets only
                // asterisk bolding, and an empty result hides the view. Any other body goes
                // through marker parsing and timer linking.
                if (!block.getBody().contains("#START-EMPHASIS#")
                        && !block.getBody().contains(getString(R.string.timer_parser_hours))
                        && !block.getBody().contains(getString(R.string.timer_parser_minutes))
                        && !block.getBody().contains(getString(R.string.timer_parser_seconds))) {
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    span.append(block.getBody());
                    assignBoldSpanOnAsterisk(span);
                    recipeStepFormatted.setText(span);
                    if(span.length()==0){
                        recipeStepFormatted.setVisibility(View.GONE);
                    }
                } else {
                    String parsedBody = block.getBody();
                    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // Each pass appends the plain text before a start marker, then the marked run
                    // in bold and color. For example, "a #START-EMPHASIS#b#END-EMPHASIS# c" yields
                    // "a ", a bold "b", and " c" as the rest. Each start marker must be followed
                    // by an end marker.
                    while (parsedBody.contains("#START-EMPHASIS#")) {
                        final Typeface font = TypefacesWrapper.getRobotoBold(this);
                        CustomTypefaceSpan span = new CustomTypefaceSpan("robotoBold", font);
                        spannableStringBuilder
                                .append(parsedBody.substring(0,
                                        parsedBody.indexOf("#START-EMPHASIS#")));
                        final SpannableString spannableString = new SpannableString(parsedBody
                                .substring(
                                        parsedBody.indexOf("#START-EMPHASIS#")
                                                + "#START-EMPHASIS#".length(),
                                        parsedBody.indexOf("#END-EMPHASIS#")));
                        spannableString.setSpan(span, 0,
                                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(fcs, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                        parsedBody = parsedBody.substring(parsedBody.indexOf("#END-EMPHASIS#")
                                + "#END-EMPHASIS#".length());
                    }
                    spannableStringBuilder.append(parsedBody);
                    assignBoldSpanOnAsterisk(spannableStringBuilder);
                    applyEggTimerLinks(recipeStepFormatted, spannableStringBuilder);
                }
                contentLayout.addView(recipeStepFormatted);
                if (block.getImages() != null
                        && block.getImages().length > 0) {
                    final ImageView prepImage = (ImageView) View.inflate(this,
                            R.layout.recipe_details_preparation_image,
                            null);
                    contentLayout.addView(prepImage);
                    // Loads only the first image, through Picasso's default instance rather than
                    // the injected loaders.
                    Picasso.with(this).load(block.getImages()[0].getImage())
                            .into(prepImage);
                }
                if (block.getCookingBlocks() != null) {
                    // Reads only the first cooking block.
                    final CookingBlock cookingBlock = block.getCookingBlocks()[0];
                    final Typeface font = TypefacesWrapper.getRobotoBold(this);
                    if (cookingBlock.getHeatedAirTemperatureText() != null) {
                        final TextView heaterTemperautre = (TextView) View.inflate(this,
                                R.layout.recipe_details_formated_content_step,
                                null);

                        final SpannableStringBuilder sb = new SpannableStringBuilder(
                                getString(R.string.recipe_details_heat_temperature) + ": ");
                        sb.append(cookingBlock.getHeatedAirTemperatureText());

                        final CustomTypefaceSpan span = new CustomTypefaceSpan("robotoBold",
                                font);
                        // The label and the value are both set in bold and in the header color;
                        // asterisk bolding runs afterwards.
                        sb.setSpan(span, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sb.setSpan(fcs, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        assignBoldSpanOnAsterisk(sb);

                        heaterTemperautre.setText(sb);

                        contentLayout.addView(heaterTemperautre);
                    }

                    if (cookingBlock.getTemperatureText() != null) {
                        final SpannableStringBuilder sb = new SpannableStringBuilder(
                                getString(R.string.recipe_details_temperature) + ": "
                                        + cookingBlock.getTemperatureText());
                        final CustomTypefaceSpan span = new CustomTypefaceSpan("robotoBold",
                                font);
                        sb.setSpan(span, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sb.setSpan(fcs, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        final TextView temperaturetext = (TextView) View.inflate(this,
                                R.layout.recipe_details_formated_content_step,
                                null);
                        assignBoldSpanOnAsterisk(sb);
                        temperaturetext.setText(sb);
                        contentLayout.addView(temperaturetext);
                    }
                    if (cookingBlock.getHeatSetting() != null &&
                            cookingBlock.getHeatSetting().getName() != null) {

                        final TextView heaterSettings = (TextView) View.inflate(this,
                                R.layout.recipe_details_formated_content_step,
                                null);
                        final SpannableStringBuilder settings = new SpannableStringBuilder(
                                getString(R.string.recipe_details_heat_settings) + ": ");
                        settings.append(cookingBlock.getHeatSetting().getName());
                        final CustomTypefaceSpan span = new CustomTypefaceSpan("robotoBold",
                                font);
                        settings.setSpan(span, 0, settings.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        settings.setSpan(fcs, 0, settings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        assignBoldSpanOnAsterisk(settings);
                        heaterSettings.setText(settings);

                        contentLayout.addView(heaterSettings);
                    }

                    if (cookingBlock.getType() != null) {
                        final TextView timeDescription = (TextView) View.inflate(this,
                                R.layout.recipe_details_formated_content_step, null);

                        final SpannableStringBuilder sb = new SpannableStringBuilder(cookingBlock
                                .getType()
                                + ": ");
                        sb.setSpan(fcs, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        final int startClickableSpanIndex;
                        final int endClickableSpanIndex;
                        String time;
                        String unescapedFormattedTime;
                        boolean isClickable;
                        // Equal bounds give a single number with no link. A range such as 10 and
                        // 15 gives "10 - 15", and only a range becomes clickable.
                        if (cookingBlock.getMinutesFrom() == cookingBlock.getMinutesTo()) {
                            time = String.valueOf(cookingBlock.getMinutesFrom());
                            isClickable = false;
                        } else {
                            time = cookingBlock.getMinutesFrom() + " - " + cookingBlock.getMinutesTo();
                            isClickable = true;
                        }
                        int minutesLength = time.length();
                        int index = 0;
                        if (cookingBlock.isIsapproxTime()) {
                            unescapedFormattedTime = Phrase.from(RecipeDetailsActivity.this, R.string.recipe_details_time_pattern_aprox).put("time", time).format().toString();
                            // The position of "{" in the raw pattern marks where the time begins
                            // in the formatted text, as long as nothing before the placeholder
                            // changes length. For example, a placeholder at offset 4 with 7
                            // characters already in sb starts the link at 11.
                            index = getString(R.string.recipe_details_time_pattern_aprox).indexOf("{");
                        } else {
                            unescapedFormattedTime = Phrase.from(RecipeDetailsActivity.this, R.string.recipe_details_time_pattern).put("time", time).format().toString();
                            index = getString(R.string.recipe_details_time_pattern).indexOf("{");
                        }
                        // Every whitespace becomes a no-break space, so the time never wraps and
                        // the click handler can split on that character.
                        final String formattedTime = unescapedFormattedTime.replaceAll("\\s", "\u00A0");
                        startClickableSpanIndex = sb.length() + index;

                        sb.append(formattedTime);
                        endClickableSpanIndex = sb.length();
                        if(isClickable) {
                            ClickableSpan span = getNewClickableSpan();
                            sb.setSpan(span, startClickableSpanIndex, endClickableSpanIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.header_detail_color)), startClickableSpanIndex, endClickableSpanIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        final CustomTypefaceSpan span = new CustomTypefaceSpan("robotoBold", font);
                        sb.setSpan(span, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sb.setSpan(fcs, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        assignBoldSpanOnAsterisk(sb);
                        // Also sets the text and the movement method on the view.
                        applyEggTimerLinks(timeDescription, sb);

                        contentLayout.addView(timeDescription);
                    }


                }

            }
        }
        // Inserts the section before the last child of the screen's content layout.
        // addIngredientBlock runs first in onNext, so ingredients appear above preparations.
        this.contentLayout.addView(preparationView, contentLayout.getChildCount() - 1);

    }

    /**
     * Links every pattern match to the timer screen. It always sets the text and
     * LinkMovementMethod, even when nothing matches.
     */
    private void applyEggTimerLinks(final TextView recipeStepFormatted, SpannableStringBuilder span) {
        final Matcher matcher = timerPattern.matcher(span);
        while (matcher.find()) {
            final ClickableSpan clickableSpan = new TimerClickableSpan();
            //apply clickable span to match but exclude space in front of the number.
            span.setSpan(clickableSpan, matcher.start() + 1, matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.header_detail_color)), matcher.start() + 1, matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        recipeStepFormatted.setText(span);
        recipeStepFormatted.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the ingredient section. Equipment blocks come first in their stored order, then the
     * sorted ingredient blocks with their sorted ingredients. Each block becomes a
     * header-plus-list view, and the section goes into the screen's content layout before its last
     * child.
     */
    private void addIngredientBlock(final Recipe recipe) {
        final View ingredientView = View.inflate(this, R.layout.recipe_details_standard_content,
                null);
        final TextView includedTitle = (TextView) ingredientView
                .findViewById(R.id.recipeIncludedTitleMedium);
        // The header shows the portion value in parentheses after the ingredients label.
        includedTitle
                .setText(getString(R.string.recipe_details_ingredients) + " ("
                        + recipe.getPortion() + ")");
        includedTitle.setTypeface(typefaceBold);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins((int) this.getResources().getDimension(R.dimen.android_vertical_margin), 0, 0, 0);
        ingredientView.setLayoutParams(params);

        final LinearLayout contentLayout = (LinearLayout) ingredientView
                .findViewById(R.id.contentLayout);
        contentLayout.removeAllViews();
        final TextView sampleBody = (TextView) View.inflate(this, R.layout.recipe_details_formated_content, null);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

        final ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.header_detail_color));

        final Typeface font = TypefacesWrapper.getDrCyrodexMomentsDisplayMd(this);
        List<View> ingredientBlocks = new ArrayList<>();

        if (recipe.getEquipmentBlocks() != null && recipe.getEquipmentBlocks().length > 0) {


            for (int i = 0; i < recipe.getEquipmentBlocks().length; i++) {
                View ingredientBlockView = View.inflate(this, R.layout.recipe_details_ingredients_bloc, null);
                TextView ingredientsHeader = (TextView) ingredientBlockView.findViewById(R.id.ingredientsHeader);
                TextView ingredientsList = (TextView) ingredientBlockView.findViewById(R.id.ingredientsList);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                EquipmentBlock equipmentBlock = recipe.getEquipmentBlocks()[i];
                ingredientsHeader.setText(equipmentBlock.getTitle().toUpperCase());
                if (equipmentBlock.getEquipments() != null) {
                    for (int j = 0; j < equipmentBlock.getEquipments().length; j++) {
                        Equipment equipment = equipmentBlock.getEquipments()[j];
                        // Skips equipment whose name already appears in the block title. A newline
                        // is added only when j is not the last index, so a skipped last item can
                        // leave a trailing newline.
                        if(!equipmentBlock.getTitle().contains(equipment.getName())) {
                            spannableStringBuilder.append(equipment.getName());

                            if (j < equipmentBlock.getEquipments().length - 1) {
                                spannableStringBuilder.append('\n');
                            }
                        }
                    }
                }
                if (equipmentBlock.getIngredients()!=null){
                    Ingredient[] equipmentIngredients = equipmentBlock.getIngredients();
                    for (int j = 0; j < equipmentIngredients.length; j++) {
                        // Each ingredient listed under an equipment block is prefixed with a
                        // newline, so it follows the equipment names on its own line.
                        spannableStringBuilder.append("\n"+equipmentBlock.getIngredients()[j].getText());
                    }
                }

                ingredientsList.setText(spannableStringBuilder);
                ingredientBlocks.add(ingredientBlockView);
            }
        }

        // Sorts the blocks first and then each block's ingredients, so the list order follows the
        // sort values at both levels.
        Arrays.sort(recipe.getIngredientBlocks(), INGREDIENT_BLOCK_COMPARATOR);
        for (int i = 0; i < recipe.getIngredientBlocks().length; i++) {
            View ingredientBlockView = View.inflate(this, R.layout.recipe_details_ingredients_bloc, null);
            TextView ingredientsHeader = (TextView) ingredientBlockView.findViewById(R.id.ingredientsHeader);
            TextView ingredientsList = (TextView) ingredientBlockView.findViewById(R.id.ingredientsList);

            ingredientsHeader.setText(recipe.getIngredientBlocks()[i].getTitle().toUpperCase());

            IngredientBlock block = recipe.getIngredientBlocks()[i];
            SpannableString emphasisBildString=new SpannableString("");
            spannableBuilder = new SpannableStringBuilder();

            if (block.getIngredients() != null) {
                Arrays.sort(block.getIngredients(), INGREDIENT_COMPARATOR);
                for (int j = 0; j < block.getIngredients().length; j++) {
                    final Ingredient ingredient = block.getIngredients()[j];

                    spannableBuilder.append(new SpannableString(ingredient.getText()));
                    if (j < block.getIngredients().length - 1) {
                        spannableBuilder.append('\n');
                    }
                }
            }

            ingredientsList.setText(spannableBuilder);
            // Hides the divider under the last ingredient block only.
            if (i == recipe.getIngredientBlocks().length - 1) {
                ingredientBlockView.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            ingredientBlocks.add(ingredientBlockView);
        }
        // Equipment views were collected first, so they appear above the ingredient blocks.
        for (View v:ingredientBlocks){
            contentLayout.addView(v);
        }
        this.contentLayout.addView(ingredientView, this.contentLayout.getChildCount() - 1);

    }

    /**
     * Timer link for time phrases in step text. It reads the linked text, takes ½ as 0.5 or
     * otherwise the leading integer before a no-break space or whitespace, and uses 0 when parsing
     * fails. It then converts the value to milliseconds by the unit word in that same text.
     */
    private class TimerClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(final View widget) {
            final Spanned spanned = (Spanned) ((TextView) widget).getText();
            final String numberString = spanned.subSequence(spanned.getSpanStart(this),
                    spanned.getSpanEnd(this)).toString();
            float partNr;
            try {
                if (numberString.contains("½")) {
                    partNr = 0.5f;
                } else if (numberString.contains("\u00A0")) {
                    partNr = Integer.parseInt(numberString.split("\u00A0")[0]);
                } else {
                    partNr = Integer
                            .parseInt(numberString.split("\\s")[0]);
                }
            } catch (NumberFormatException e) {
                Timber.e(e, "problem with time formatting?");
                partNr = 0f;
            }
            float timing = partNr;
            // Minutes are checked first, then seconds, and anything else counts as hours; for
            // example, 5 with the minutes word gives 5 * 60000 = 300000 ms.
            timing *= numberString.contains(getString(R.string.timer_parser_minutes))
                    ? 60 * 1000 : numberString.contains(getString(R.string.timer_parser_seconds))
                    ? 1000 : 60 * 60 * 1000;

            final Intent intent = new Intent(RecipeDetailsActivity.this,
                    EggTimerStartActivity.class);
            intent.putExtra("time", (int) timing);
            intent.putExtra("name", recipe.getTitle());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.push_in, R.anim.push_out);
        }

    }

    /**
     * Link for cooking-time ranges. It splits the linked text on no-break spaces and takes the
     * first token as the number, so "10 - 15" starts the timer at 10. The unit is chosen from the
     * whole text of the view, not only the linked part.
     */
    private ClickableSpan getNewClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(final View widget) {
                Spanned spanned = (Spanned)((TextView) widget).getText();
                String numberString = spanned.subSequence(spanned
                        .getSpanStart(this), spanned.getSpanEnd(this)).toString();

                float factor = numberString.contains("½")? 0.5f : Integer.parseInt(numberString.split("\u00A0")[0]);
                float timing = factor * (spanned.toString().contains(getString(R.string.timer_parser_minutes))
                        ? 60 * 1000 : (spanned.toString().contains(getString(R.string.timer_parser_seconds))
                        ? 1000 : 60 * 60 * 1000));


            final Intent intent = new Intent(RecipeDetailsActivity.this,
                    EggTimerStartActivity.class);
            intent.putExtra("time", (int) timing);
            intent.putExtra("name", recipe.getTitle());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.push_in, R.anim.push_out);

            }
        };
    }

    private void setDifficulty(final int difficulty) {
        // Values other than 1 to 3 leave the current text unchanged; the chef-hat icon is set in
        // every case.
        switch (difficulty) {
        case 1:
            difficultyTextView.setText(R.string.recipe_difficulty_easy);
            break;
        case 2:
            difficultyTextView.setText(R.string.recipe_difficulty_medium);
            break;
        case 3:
            difficultyTextView.setText(R.string.recipe_difficulty_hard);
            break;
        }
        difficultyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chef_hat, 0, 0, 0);
    }

    private void setPreparationTime(final Recipe recipe) {
        // Shows the preparation time followed by the minutes label, with a stopwatch icon placed
        // before the text.
        preparationTimeTextView
                .setText(recipe.getPreparationTime() + " " + getString(R.string.recipe_tips_minutes));
        preparationTimeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stopwatch, 0,
                0, 0);
    }

    private void parseExtraIntentElements(final Intent intent) {
        // -1 stands for a missing extra. The difficulty is applied only when both it and a
        // non-empty recipe name were passed.
        final int difficulty = intent.getIntExtra("recipeDifficulty", -1);
        final String title = intent.getStringExtra("recipeName");

        if (difficulty != -1 && !TextUtils.isEmpty(title)) {
            setDifficulty(difficulty);
        }
    }

    @Override
    public void setupPrintClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, a short toast appears instead. Online, the PDF is downloaded and then
                // opened only when a recipe is loaded and its PDF link is non-empty.
                if(!connectionState.isNetworkAvailable()){
                    Toast.makeText(RecipeDetailsActivity.this,
                            R.string.recipes_could_not_load_message,
                            Toast.LENGTH_SHORT).show();
                }else if(recipe != null && recipePdf != null && !recipePdf.equals("") ){
                    pdfDownloader.openAfterDownload(true);
                    pdfDownloader.handlePdfDownload(RecipeDetailsActivity.this,recipePdf, RecipeDetailsActivity.this);
                }
            }
        });
    }

    @Override
    public Recipe getRecipe() {
        return recipe;
    }

    private void addBoldAtBoundries(final Spannable inputString,
                                    final SparseArrayCompat<Integer> boundries) {
    }

    /**
     * Replaces each pair of asterisks with a bold, colored run. For "a *b* c" the pair is (2, 4):
     * deleting index 2 gives "a b* c", deleting index 3 gives "a b c", and the span covers 2 to 3,
     * which is "b". Any exception ends the loop, leaving the text processed so far.
     */
    private void assignBoldSpanOnAsterisk(SpannableStringBuilder sb) {
        Pair<Integer, Integer> asterisk;
        //add robotoBold Font to String
        try {
            do {
                asterisk = getAsteriskBoundry(sb.toString());
                if (asterisk != null) {
                    final Typeface font = TypefacesWrapper.getRobotoBold(this);
                    int start = asterisk.first;
                    int end = asterisk.second;
                    sb = sb.delete(start, start + 1);
                    sb = sb.delete(end - 1, end);
                    final CustomTypefaceSpan span = new CustomTypefaceSpan("robotoBold", font);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.header_detail_color));
                    sb.setSpan(span, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(fcs, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } while (asterisk != null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the indexes of the first two asterisks, or null when fewer than two are present.
     */
    private Pair<Integer, Integer> getAsteriskBoundry(String boundryString) {
        int firstIndex = -1;
        int secondIndex = -1;
        for (int i = 0; i < boundryString.length(); i++) {
            if (boundryString.charAt(i) == '*') {
                if (firstIndex == -1) {
                    firstIndex = i;
                } else {
                    secondIndex = i;
                }
                if (secondIndex != -1) {
                    return Pair.create(firstIndex, secondIndex);
                }
            }
        }
        return null;
    }

    /**
     * Collects every asterisk pair, keyed by its opening index; for "*a* *b*" the result is {0: 2,
     * 4: 6}. A trailing unpaired asterisk is ignored.
     */
    private SparseArrayCompat<Integer> getAsteriskBoundaries(String boundryString) {
        SparseArrayCompat<Integer> boundries = new SparseArrayCompat<>();
        int firstIndex = -1;
        int secondIndex = -1;
        for (int i = 0; i < boundryString.length(); i++) {
            if (boundryString.charAt(i) == '*') {
                if (firstIndex == -1) {
                    firstIndex = i;
                } else {
                    secondIndex = i;
                }
                if (secondIndex != -1) {
                    boundries.append(firstIndex, secondIndex);
                    firstIndex = -1;
                    secondIndex = -1;
                }
            }
        }

        return boundries;
    }

    private void showVideoHintDialog() {
        // A single-button dialog: the title and message come from resources, the button uses the
        // platform OK label, and the last argument is null.
        AlertDialogFragment dialogFragment = AlertDialogFragment.
                getInstance( getString(R.string.video_warning_title), getString(R.string.video_warning_message)
                        , getResources().getString(android.R.string.ok),null
                       );
        dialogFragment.show(getSupportFragmentManager(), "videoQuestion");
    }

    private Intent handleAppIndexing(final Intent intent) {
        final String action = intent.getAction();
        final String data = intent.getDataString();

        if (Intent.ACTION_VIEW.equals(
                action) && data != null) {
            // Takes everything after the last slash as the recipe id; for example, data "x/y/z"
            // gives "z".
            final String recipeId = data
                    .substring(data
                            .lastIndexOf("/") + 1);

            intent.putExtra("pushRecipeId", recipeId);
        }

        return intent;
    }

    private void displayShareError(Throwable e) {
        // The throwable is not inspected; every share failure shows the same toast.
        Toast.makeText(RecipeDetailsActivity.this, R.string.recipes_could_not_share,
                Toast.LENGTH_LONG).show();
    }
}
