/*
 * Drives the recipe share bar. It tracks whether the displayed recipe is a favorite and whether it
 * is in the shopping list, keeps the bar's two icons in step with those flags, and routes each bar
 * button to a DAO write or a share helper. The constructor only stores dependencies. create must
 * run next: it registers a per-controller CompositeSubscription with the shared
 * ShareBarSubscriptions and wires views and listeners through init, before performOpen,
 * performClose, resume or switchFavorite are used. Async saves and downloads go into that
 * per-controller composite. destroy hides the bar, releases the views, drops the DAOs and
 * unsubscribes the shared container.
 */
package com.cyrodex.recipes.share;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.favorites.Favorite;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.model.recipe.ingedients.IngredientBlock;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.ShareBarHandler;
import com.cyrodex.recipes.shoppinglist.ShoppingListItem;
import com.cyrodex.recipes.socials.EmailShareUtils;
import com.cyrodex.recipes.socials.FacebookUtils;
import com.cyrodex.recipes.socials.NativeShare;
import com.cyrodex.recipes.socials.TwitterShare;
import com.cyrodex.recipes.utils.ActivityInterface;
import com.squareup.phrase.Phrase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Controller for manage share bar behaviour.
 */
public class ShareBarController {

  /**
   * The recipe being shown, taken from the callback interface in init; every share and save reads
   * its unid, title, image and url from here.
   */
  private Source displayedRecipe;
  /**
   * Created in create and nested inside the shared container's composite, so unsubscribing the
   * shared one also cancels this controller's pending saves and downloads.
   */
  private CompositeSubscription selfSubscriptions;
  /**
   * Filled by the view injector from recipeDetailsShareBarButton; openShare swaps its image
   * between heart and heart_selected.
   */
  ImageView shareGeneralImageView;

  private ShareBarHandler shareBar;
  /**
   * Cached states mirrored by the bar's favorite and shopping list icons. They are read from the
   * DAOs in init and checkShareBarIcons, and changed by the click handlers and the async
   * callbacks.
   */
  private boolean isFavorite = false;
  private boolean isInsideShoppingList = false;
  /**
   * True while the bar is open; openShare is the only place that writes it.
   */
  private boolean generalShareVisible = false;
  /**
   * When true, unfavoriting first asks the user in a dialog instead of removing at once.
   */
  private boolean isConfirmatonOnUnFavorite = false;
  private String recipeUrl;
  /**
   * Created on the first Facebook share and reused afterwards, so onActivityResult forwards
   * results to the same instance that started the share.
   */
  private CallbackManager callbackManager;
  /**
   * Held weakly, so the host can be collected while this controller still exists.
   */
  private WeakReference<ShareBarControllerInterface> shareBarControllerInterface;
  private ShoppingListDao shoppingListDao;
  private FavoriteDao favoriteDao;
  RecipeHandler recipeDownloader;
  private ShareBarSubscriptions shareBarSubscriptions;
  /**
   * DI.
   *
   * @param shoppingListDao used for shopping list values
   * @param favoriteDao some favorites
   * @param recipeDownloader downloader
   */
  @Inject public ShareBarController(ShoppingListDao shoppingListDao, FavoriteDao favoriteDao,
      RecipeHandler recipeDownloader, ShareBarSubscriptions shareBarSubscriptions) {
    this.shoppingListDao = shoppingListDao;
    this.favoriteDao = favoriteDao;
    this.recipeDownloader = recipeDownloader;
    this.shareBarSubscriptions = shareBarSubscriptions;
  }

  public void performOpen(){
    // Opens without animation; the general share button's listener calls openShare with animation
    // requested instead.
    openShare(true);
  }

  public void performClose(){
    openShare(false);
  }

  public ShareBarSubscriptions getShareBarSubscriptions() {
    return shareBarSubscriptions;
  }

  /**
   * Create object later,just before open share bar.
   *
   * @param shareBarControllerInterface callbacks
   * @param isConfirmatonOnUnFavorite need to show unfavorite dialog?
   */
  public void create(final ShareBarControllerInterface shareBarControllerInterface,
      final boolean isConfirmatonOnUnFavorite) {
    // A fresh composite on each create call, added to the shared container so that container's
    // unsubscribeAll reaches it.
    selfSubscriptions = new CompositeSubscription();
    shareBarSubscriptions.addNewSubscription(selfSubscriptions);
    this.isConfirmatonOnUnFavorite = isConfirmatonOnUnFavorite;
    init(shareBarControllerInterface);
  }

  public void destroy() {

    // Hiding runs first, while the interface and shareGeneralImageView are still set;
    // ButterKnife.reset clears that view next, and openShare would fail without it.
    openShare(false);
    ButterKnife.reset(this);
    if (shareBar != null) {
      shareBar.disposeView();
    }
    // In RxJava 1, CompositeSubscription.remove also unsubscribes the removed subscription, so
    // this controller's pending work stops here.
    shareBarSubscriptions.removeSubscription(selfSubscriptions);
    shareBar = null;
    shoppingListDao = null;
    favoriteDao = null;
    recipeDownloader = null;
    // Unsubscribes the shared container's composite and leaves it null inside the container, so
    // later addNewSubscription calls on the same container instance do nothing.
    shareBarSubscriptions.unsubscribeAll();
    shareBarSubscriptions = null;
  }

  public void resume() {
    // Re-reads both flags from the DAOs so the icons reflect changes stored since init.
    checkShareBarIcons();
  }

  /**
   * forward activity result to facebook sdk.
   *
   * @param requestCode request code
   * @param resultCode result code
   * @param data data
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Null until the first Facebook share, so results that arrive before then are ignored.
    if (callbackManager != null) {
      callbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void init(final ShareBarControllerInterface shareBarControllerInterface) {
    // With a null interface nothing is wired, and shareBar and shareGeneralImageView stay unset.
    if (shareBarControllerInterface != null) {
      this.shareBarControllerInterface = new WeakReference<ShareBarControllerInterface>(shareBarControllerInterface);
      displayedRecipe = shareBarControllerInterface.getDisplayedRecipe();
      final View root = shareBarControllerInterface.getRootView();
      ButterKnife.inject(this, root);

      // Both DAO lookups receive a Recipe built from the unid alone.
      Recipe recipe = new Recipe(displayedRecipe.getUnid());
      isFavorite = favoriteDao.isFavorite(recipe);
      isInsideShoppingList = shoppingListDao.isRecipeInShoppingList(recipe);
      recipeUrl = displayedRecipe.getRecipeUrl();
      final String recipeUNID = displayedRecipe.getUnid();

      // Captures the composite made in create, so the listeners below add their subscriptions to
      // it.
      final CompositeSubscription compositeSubscription=selfSubscriptions;
      // Share helpers get the activity through this weak reference; get() returns null once the
      // activity has been collected.
      final WeakReference<FragmentActivity> fragmentActivity = new WeakReference<FragmentActivity>(shareBarControllerInterface.getContextActivity());

      // Listeners in argument order: favorite toggle, shopping list toggle, email, Twitter,
      // Facebook, Pinterest, WhatsApp, and a last one with an empty body.
      shareBar = ShareBarHandler.shareBarFactory(ButterKnife.findById(root, R.id.share_root),
          new View.OnClickListener() {
            @Override public void onClick(View v) {

              // The host receives the requested state, the negation of the current flag, before
              // switchFavorite changes it.
              shareBarControllerInterface.onFavoriteChange(!isFavorite);
              switchFavorite();
            }
          }, new View.OnClickListener() {

            @Override public void onClick(View v) {
              shareBarControllerInterface.onShoppingListChange(!isInsideShoppingList);
              // Removal is synchronous and updates flag and icon at once; the item passes null for
              // its ingredients.
              if (isInsideShoppingList) {
                shoppingListDao.removeObjectByRecipeId(
                    new ShoppingListItem(displayedRecipe.getUnid(),
                        displayedRecipe.getTitle(), displayedRecipe.getImage(), null));
                isInsideShoppingList = false;
                shareBar.setShoppingListImage(isInsideShoppingList);
              } else {
                // Adding first fetches the full recipe by unid and url to get its ingredients. A
                // failed fetch only logs, leaving the flag and icon unchanged.
                compositeSubscription.add(recipeDownloader.getRecipe(recipeUNID, recipeUrl, new Observer<Recipe>() {

                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                      Timber.e(e, "shoppingListAddition error");
                    }

                    @Override public void onNext(Recipe downloadedRecipe) {
                    // The flag and icon change once the write has stored the list.
                    compositeSubscription.add(  shoppingListDao.persistObject(
                              new ShoppingListItem(displayedRecipe.getUnid(),
                                  displayedRecipe.getTitle(), displayedRecipe.getImage(),
                                  buildIngredientList(downloadedRecipe))).subscribe(new Observer<ShoppingListItem>() {

                        @Override public void onCompleted() {
                        }

                        @Override public void onError(Throwable e) {
                          Timber.e(e, "shoppingListAddition error");
                        }

                        @Override public void onNext(ShoppingListItem item) {
                          isInsideShoppingList = true;
                          shareBar.setShoppingListImage(isInsideShoppingList);
                        }
                      }));
                    }
                  }
                ));
              }
            }
          }, new View.OnClickListener() {

            @Override public void onClick(View v) {
              EmailShareUtils.shareRecipe(fragmentActivity.get(), displayedRecipe.getTitle(),
                  displayedRecipe.getUrl());
            }
          }, new View.OnClickListener() {

            @Override public void onClick(View v) {
              TwitterShare.shareOnTwitter(fragmentActivity.get(),recipeUNID);
            }

          }, new View.OnClickListener() {

            @Override public void onClick(View v) {
              // Creating the manager once keeps later activity results routed to the callbacks of
              // the share that started them.
              if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create();
              }
              FacebookUtils.shareOnFacebook(fragmentActivity.get(), callbackManager,
                  displayedRecipe.getUrl(), displayedRecipe.getTitle(),
                  displayedRecipe.getImage());
            }
          }, new View.OnClickListener() {

            @Override public void onClick(View v) {
              NativeShare.sharePinterest(fragmentActivity.get(), displayedRecipe.getUrl(),
                  displayedRecipe.getTitle(), displayedRecipe.getImage());
            }
          }, new View.OnClickListener() {

            @Override public void onClick(View v) {
              NativeShare.shareWhatsApp(fragmentActivity.get(), displayedRecipe.getUrl());
            }
          }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
          });

      shareGeneralImageView.setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View v) {
          // Toggles with animation: if the bar is closed it opens, and if it is open it closes.
          openShare(!generalShareVisible, true);
        }
      });
    }
  }

  /** change state of favorite, add or remove as necessery */
  public boolean switchFavorite(){
    // The flag flips here at once; addToFavourites, unFavorite and a cancelled confirmation set
    // it again from their own outcome.
    boolean beforeState = isFavorite;
    if(beforeState) {
      if(isConfirmatonOnUnFavorite){
        unFavoriteConfirmation();
      } else {
        unFavorite();
      }
    } else {
      addToFavourites();
    }
    // Example: isFavorite true and no confirmation, so unFavorite sets it false, this line sets
    // false again, and false is returned.
    isFavorite = !beforeState;
    return isFavorite;
  }

  public Boolean getIsFavorite(){
   // Asks the DAO instead of the cached flag, so it also sees writes that isFavorite does not yet
   // mirror.
   Recipe recipe = new Recipe(displayedRecipe.getUnid());
    return favoriteDao.isFavorite(recipe);
  }

  void addToFavourites() {
    final CompositeSubscription compositeSubscription=selfSubscriptions;
    final String recipeUNID = displayedRecipe.getUnid();
    // The fifth builder argument is true when the recipe has at least one video.
    Favorite favorite = new Favorite.Builder(displayedRecipe.getTitle(), displayedRecipe.getImage(),
        displayedRecipe.getUnid(), recipeUrl, displayedRecipe.getVideos().length > 0)
        .setAdditionalFields(displayedRecipe).createInstance();

    // The save runs on the io scheduler and its result arrives on the main thread, so the icon
    // update in onNext touches views on the UI thread.
    compositeSubscription.add(favoriteDao.persistObject(favorite).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Favorite>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e, "favorite save failed!");
            // A failed save sets back the flag that switchFavorite flipped to true; the icon is
            // not touched here.
            isFavorite = false;
          }

          @Override
          public void onNext(Favorite fav) {
            isFavorite = true;
            shareBar.setFavoriteImage(isFavorite);

            // After a successful save, the full recipe is requested by unid and url; fetch errors
            // are only logged.
            compositeSubscription.add(recipeDownloader.getRecipe(recipeUNID, recipeUrl, new Observer<Recipe>() {

                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                  Timber.e(e, "shoppingListAddition error");
                }

                @Override public void onNext(Recipe downloadedRecipe) {
                }
              }
            ));
          }
        }));
  }

  void unFavorite() {
    // Removal is synchronous, using a Favorite built from the same fields as in addToFavourites.
    favoriteDao.removeObject(new Favorite.Builder(displayedRecipe.getTitle(), displayedRecipe.getImage(),
        displayedRecipe.getUnid(), recipeUrl, displayedRecipe.getVideos().length > 0 ).setAdditionalFields(
        displayedRecipe).createInstance());
    isFavorite = false;
    shareBar.setFavoriteImage(isFavorite);
  }

  private void unFavoriteConfirmation(){
    // The activity supplies the dialog's strings and the support fragment manager that shows it.
    final FragmentActivity activity = shareBarControllerInterface.get().getContextActivity();
    String recipeTitle = displayedRecipe.getTitle();

    // The message is favorites_alert_text with the recipe title filled in for its recipe_title
    // key.
    AlertDialogFragment dialogFragment = AlertDialogFragment.getInstance(Phrase
            .from(activity, R.string.favorites_alert_text).put("recipe_title", recipeTitle).format()
            .toString(),
        activity.getString(R.string.button_ok),
        activity.getString(R.string.button_cancel));

    AlertDialogFragment.AlertDialogListener alertDialogListener = new AlertDialogFragment.AlertDialogListener() {
      @Override
      public void onPositiveButtonClick() {
        unFavorite();
      }

      @Override
      public void onNegativeButtonClick() {
        // Cancelling restores the flag that switchFavorite already set to false; the icon never
        // changed, so it needs no update.
        isFavorite = true;
      }
    };

    dialogFragment.setListener(alertDialogListener);
    dialogFragment.show(activity.getSupportFragmentManager(), "removeFavorite");
  }

  public boolean isVisible() {
    return generalShareVisible;
  }

  private void openShare(boolean open) {
    openShare(open, false);
  }

  private void openShare(boolean open, boolean isAnimationRequested) {
    // The host is told first, with the recipe and the animation flag; then the button image
    // changes and the bar is shown or hidden.
    shareBarControllerInterface.get()
        .onShareBarVisibilityChange(open, displayedRecipe, isAnimationRequested);
    if (!open) {
      shareGeneralImageView.setImageResource(R.drawable.heart);
      shareBar.hide();
    } else {
      shareGeneralImageView.setImageResource(R.drawable.heart_selected);
      // Opening refreshes both icons from the cached flags before showing the bar.
      shareBar.setFavoriteImage(isFavorite);
      shareBar.setShoppingListImage(isInsideShoppingList);
      shareBar.show();
    }
    this.generalShareVisible = open;
  }

  private void checkShareBarIcons() {
    // Any exception, for example from a call before init set shareBar, is logged. The flags may
    // already hold the new DAO values when that happens.
    try {
      final Recipe recipe = new Recipe(displayedRecipe.getUnid());
      isFavorite = favoriteDao.isFavorite(recipe);
      isInsideShoppingList = shoppingListDao.isRecipeInShoppingList(recipe);
      shareBar.setFavoriteImage(isFavorite);
      shareBar.setShoppingListImage(isInsideShoppingList);
    } catch (Exception e) {
      Timber.e(e, "someting in recipe fragment is null");
    }
  }

  /**
   * Flattens each block's ingredients into one list in block order, skipping blocks whose
   * ingredient array is null. Example: blocks with 2, null and 3 ingredients give a list of 5, and
   * a recipe with zero blocks gives an empty list.
   */
  private List<Ingredient> buildIngredientList(final Recipe recipe) {

    List<Ingredient> allIngredients = new ArrayList<>();
    final IngredientBlock[] ingredientBlocks = recipe.getIngredientBlocks();
    for (IngredientBlock ingredientBlock : ingredientBlocks) {
      final Ingredient[] ingredients = ingredientBlock.getIngredients();
      if (ingredients != null) {
        for (Ingredient ingredient : ingredients) {
          allIngredients.add(ingredient);
        }
      }
    }
    return allIngredients;
  }

  /**
   * Interface contains all necessery callbacks for share bar.
   */
  public interface ShareBarControllerInterface extends ActivityInterface{

    FragmentActivity getContextActivity();

    View getRootView();

    /**
     * openShare calls this on each open and close, before the bar itself changes.
     */
    void onShareBarVisibilityChange(boolean visible, Source recipesSummary,
        boolean isAnimationRequested);

    /**
     * Receives the requested state, true for add, before the change is applied.
     */
    void onFavoriteChange(boolean isAddRequested);

    void onShoppingListChange(boolean isAddRequested);

    Source getDisplayedRecipe();
  }
}
