/*
 * Runs the recipe search screen. A query typed in the edit text, or extras from the launching
 * intent, becomes an encoded search string sent to RecipeSearchService. The hits are shown as a
 * list in the RecyclerView or, when the layout includes the pager, as swipeable cards.
 * searchRecipes builds the query, getRecipeSearchResult turns the response into a list, and
 * handleRecipesResults preloads images, refills the shared recipes list and updates the hint,
 * no-result and loading views. configurationChanges keeps the last query and results across
 * recreation, and onPostCreate replays them through tryRestoreResults.
 */
package com.cyrodex.recipes.recipesearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrodex.recipes.ActionBarImpl;
import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.cyrodex.recipes.ListItemClickInterface;
import com.cyrodex.recipes.LoadingController;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeHelper;
import com.cyrodex.recipes.RecipesBrowsing;
import com.cyrodex.recipes.RecipesFragmentPagerAdapter;
import com.cyrodex.recipes.SetupSwitchList;
import com.cyrodex.recipes.SwitchCardsActionBarImpl;
import com.cyrodex.recipes.SwitchListsActionBarImpl;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.custom.ui.CarouselViewPager;
import com.cyrodex.recipes.custom.ui.DividerItemDecoration;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.RecipesIndicator;
import com.cyrodex.recipes.recipescards.SearchResultsConfigurationChanges;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.ImagePreloader;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Search recipe activity
 */
public class SearchRecipeActivity extends BaseDrawerActivity implements RecipesBrowsing, SetupSwitchList, ListItemClickInterface {

	@InjectView(R.id.searchRecipeRecyclerView)
	RecyclerView recyclerView;

	@InjectView(R.id.searchEditText)
	EditText searchEditText;

	@InjectView(R.id.noResultsTextView)
	TextView noResultTextView;

	@InjectView(R.id.hintTextView)
	TextView hintTextView;

	@InjectView(R.id.deleteImageView)
	ImageView deleteImageView;

	@InjectView(R.id.searchRecipesRootLayout)
	LinearLayout searchRecipesRootLayout;

	/**
	 * Null when the inflated layout has no view with this id; onCreate then sets up only the list
	 * configuration.
	 */
	@Nullable
	@InjectView(R.id.searchRecipesPager)
	protected ViewPager searchRecipesPager;

	@Inject
	RecipeSearchService searchService;

	@Inject
	@Global
	Picasso picasso;

	@Inject
	InputMethodManager inputMethodManager;

	@Inject
	LoadingController loadingController;

	private LinearLayoutManager linearLayoutManager;
	/**
	 * Stays null until the first onNext. After that the same instance is cleared and refilled for
	 * each search, and the list adapter, the pager indicator and getRecipe all read it.
	 */
	private List<RecipeSearchResult> recipes;
	/**
	 * Chooses which results view the loading callback hides and shows; it starts as LIST and is
	 * changed by the switch view.
	 */
	SwitchListsActionBarImpl.Type resultsViewForLoading;

	protected RecipesIndicator recipesIndicator;
	/**
	 * Holds the running search so a newer search or onDestroy can end it.
	 */
	private Subscription subscription = null;
	private View switchView;
	/**
	 * Computed once when the activity is constructed. When it is true, onCreate and the search
	 * callbacks dereference switchView, so setupSwitchList must have run by then.
	 */
	private boolean isGalleryViewPagerProvided = new IsGalleryProvided().isProvided();
	/**
	 * True only when the shown results came from the intent's search extra; it keeps the keyboard
	 * hidden in onPostCreate.
	 */
	private boolean isSearchFromIntent;
	private SearchRecipeConfigurationChanges configurationChanges;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are inflated into the base class's container and bound from it, so binding has to
		// follow inflation.
		getLayoutInflater().inflate(R.layout.activity_search_recipe, container);
		ButterKnife.inject(this, container);

		linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		// recipes is still null here; the adapter gets its data later through updateAdapter.
		recyclerView.setAdapter(new SearchRecipeCountAdapter(getApplicationContext(), this, recipes, picasso));
		recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

		if (this.searchRecipesPager != null) {
			recipesIndicator = new RecipesIndicator(container,searchRecipesPager);
			// Starts hidden because the list is the first view shown.
			recipesIndicator.hideIndicator();
			configurationChanges = new SearchResultsConfigurationChanges(
					"SearchRecipes",
					searchRecipesPager,
					recyclerView,
					recipesIndicator,
					container);
			RecipesFragmentPagerAdapter adapter =
					new RecipesFragmentPagerAdapter(getSupportFragmentManager(), recipes == null ? 0 : recipes.size());
			searchRecipesPager.setAdapter(adapter);
			searchRecipesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					super.onPageSelected(position);
					// The indicator moves only while the cards are visible and results exist.
					if (recipesIndicator != null && recipes != null && searchRecipesPager.getVisibility() == View.VISIBLE) {
						recipesIndicator.notifyChanges(position,recipes.size());
					}
				}
			});
		}
		else {
			configurationChanges = new SearchRecipeConfigurationChanges("SearchRecipes",recyclerView);
		}
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a query; returning true consumes it,
				// and any other action is left to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String query = v.getText().toString();
					// Saved results are dropped so a later restore does not bring back the
					// previous search.
					resetSavedStateRecipes();
					isSearchFromIntent = false;
					searchRecipes(query);
					return true;
				}
				return false;
			}
		});
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The delete icon is visible exactly when the field holds text.
				if (s.length() > 0) {
					// show delete button
					deleteImageView.setVisibility(View.VISIBLE);
				} else {
					// hide delete button
					deleteImageView.setVisibility(View.GONE);
				}
			}
		});
		searchEditText.requestFocus();

		// With the gallery the switch stays hidden until a search returns results.
		if (isGalleryViewPagerProvided()) {
			switchView.setVisibility(View.INVISIBLE);
		}
		resultsViewForLoading = SwitchListsActionBarImpl.Type.LIST;
		// Hides any loading view before the optional intent search shows its own.
		loadingVisibility(View.GONE);
		getSearchFromIntent();
	}

	/**
	 * Starts a search from the intent's search extra and stores the analytics path on the intent.
	 */
	private void getSearchFromIntent() {
		Serializable searchPath = getAnalyticsPath();
		String fromSearchQuery = getIntent().getStringExtra("search");
		String gaPathKeyword = getString(R.string.ga_path);

		// An empty search extra still swaps in the caller's analytics path and is removed, but it
		// starts no search.
		if (fromSearchQuery != null) {
			// When a search extra exists, the analytics path comes from the caller's extra;
			// otherwise this screen's own path is used.
			searchPath = getIntent().getSerializableExtra(gaPathKeyword);
			if (fromSearchQuery.length() > 0) {
				searchRecipes(fromSearchQuery);
				searchEditText.setText(fromSearchQuery);
				searchEditText.setSelection(fromSearchQuery.length());
				isSearchFromIntent = true;
			}
			// Removing the extra keeps a later call on the same intent from repeating the search.
			getIntent().removeExtra("search");
		}
		// Written in every case, so the analytics extra is always present on the intent after this
		// method runs.
		getIntent().putExtra(gaPathKeyword,searchPath);
	}

	@Override
	protected void onPause() {
		if (getCurrentFocus() == null) {
			View view = new View(this);
		}

		if (getCurrentFocus() != null){
			getCurrentFocus().clearFocus();
		}
		super.onPause();
	}

	@Override
	protected int getBottomBarSelection() {
		return BottomBarItems.SEARCH.id;
	}

	private boolean isGalleryViewPagerProvided() {
		return isGalleryViewPagerProvided;
	}

	/**
	 * Any value other than VISIBLE stops and hides the loading view. VISIBLE starts loading and
	 * subscribes to its visibility stream, which drives the results views.
	 */
	private void loadingVisibility(final int visibility) {
		if (visibility != View.VISIBLE) {
			loadingController.stopAndHideLoading(container);
		}
		else {
			loadingController.startLoading(this, container).isLoadingVisibleObservable()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<Boolean>() {
						@Override
						public void call(Boolean isLoading) {
							// The results view does the opposite of loading: while loading is
							// visible, the active results view and the no-results text are GONE.
							int viewVisibility = isLoading ? View.GONE : View.VISIBLE;
							if (isLoading) {
								noResultTextView.setVisibility(View.GONE);
							}
							// Only the view named by resultsViewForLoading is toggled, and the
							// pager only when the gallery is provided.
							switch (resultsViewForLoading) {
								case LIST:
									recyclerView.setVisibility(viewVisibility);
									break;
								case OVERVIEW:
									if (isGalleryViewPagerProvided()) {
										searchRecipesPager.setVisibility(viewVisibility);
									}
									break;
							}
						}
					});
		}
	}

	/**
	 * Replays the results and query kept by configurationChanges; when no results were kept,
	 * nothing is subscribed.
	 */
	private void tryRestoreResults() {
		Observable<List<RecipeSearchResult>> restoredRecipes = null;
		if (configurationChanges != null) {
			restoredRecipes = configurationChanges.getRestoredRecipes();
			String lastQuery = configurationChanges.getLastQuery();
			if (lastQuery != null) {
				// Clearing the text and then appending leaves the cursor after the restored query.
				searchEditText.setText("");
				searchEditText.append(lastQuery);
			}
		}
		if (restoredRecipes != null) handleRecipesResults(restoredRecipes);
	}

	private void searchRecipes(String query) {

		loadingVisibility(View.VISIBLE);
		Intent intent = getIntent();

		String completeQuery;
		// Intent extras take precedence over the typed text: occasion first, then special, then
		// the query. The category extras are used only when the query is null.
		if (intent.getStringExtra("occasion") != null)
			completeQuery = "occasion:" + encode(intent.getStringExtra("occasion"));
		else if (intent.getStringExtra("special") != null)
			completeQuery = "keywords:" + encode(intent.getStringExtra("special"));
		else if (query != null) {
			// A non-empty query gets a trailing wildcard before encoding; URLEncoder leaves the
			// asterisk as it is, so "pasta" becomes "pasta*".
			completeQuery = !query.equals("") ? encode(query + "*") : encode(query);
		}
		else {
			String category = intent.getStringExtra("category");
			String subCategory = intent.getStringExtra("subcategory");
			String preparation = intent.getStringExtra("preparation");

			completeQuery = RecipeHelper.generateQuery(category, subCategory, preparation);
		}
		// URLEncoder turns spaces into "+", and these are rewritten as %20, so "tomato soup" ends
		// as "tomato%20soup*". A literal plus sign was already encoded as %2B and is not changed.
		completeQuery = completeQuery.replace("+", "%20");

		handleRecipesResults(getRecipeSearchResult(completeQuery));
	}

	/**
	 * Images are preloaded before the list reaches onNext, so results appear only after their
	 * images are fetched. Each call ends and replaces the stored subscription, so an earlier
	 * search delivers nothing once a newer one started.
	 */
	private void handleRecipesResults(Observable<List<RecipeSearchResult>> recipeSearchResults) {
		if (subscription != null) {
			subscription.unsubscribe();
		}
		subscription = recipeSearchResults.flatMap(new Func1<List<RecipeSearchResult>, Observable<List<RecipeSearchResult>>>() {
			@Override
			public Observable<List<RecipeSearchResult>> call(List<RecipeSearchResult> recipeSearchResults) {
				return ImagePreloader.preLoadImage(picasso,recipeSearchResults).subscribeOn(Schedulers.io());
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<RecipeSearchResult>>() {
					@Override
					public void onCompleted() {
						loadingVisibility(View.GONE);
						// Only the card variant of configurationChanges is told that the search
						// finished.
						if (searchRecipesPager != null && configurationChanges != null && configurationChanges instanceof SearchResultsConfigurationChanges)
							((SearchResultsConfigurationChanges) configurationChanges)
									.onSearchCompleted(recipes);
						// An empty or missing list shows the no-results text and hides the switch,
						// since there are no cards to page through.
						if (recipes == null || recipes.isEmpty()) {
							if (isGalleryViewPagerProvided()) {
								switchView.setVisibility(View.INVISIBLE);
							}
							noResultTextView.setVisibility(View.VISIBLE);
							hintTextView.setVisibility(View.GONE);
						} else {
							if (isGalleryViewPagerProvided()) {
								switchView.setVisibility(View.VISIBLE);
							}
							hintTextView.setVisibility(View.GONE);
							// The keyboard is hidden only when results arrived and the field still
							// has focus.
							if (searchEditText.hasFocus()) {
								inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
							}
							((SearchRecipeCountAdapter) recyclerView.getAdapter()).updateAdapter(recipes);

						}
					}

					@Override
					public void onError(Throwable e) {
						// An error ends the stream without onCompleted, so loading is hidden here
						// as well and a dialog reports the failure.
						loadingVisibility(View.GONE);
						noRecipesAvailableDialog(getString(R.string.recipes_could_not_load_message));
						Timber.e(e, "Connection Error");
					}

					@Override
					public void onNext(List<RecipeSearchResult> recipeSearchResults) {
						// The list instance is kept across searches and cleared before each fill,
						// so the adapter and indicator holding it see the new content.
						if (recipes == null) {
							recipes = new ArrayList<>();
						} else {
							recipes.clear();
						}
						recipes.addAll(recipeSearchResults);
						// The hint shows only for an empty batch; onCompleted then hides it again
						// and shows the no-results text.
						hintTextView.setVisibility(recipes.isEmpty() ? View.VISIBLE : View.GONE);
						noResultTextView.setVisibility(View.GONE);
					}
				});
	}

	@NonNull
	private Observable<List<RecipeSearchResult>> getRecipeSearchResult(String query) {
		// Each response is turned into a list on the computation scheduler and emitted once, and
		// delivery then moves to the main thread.
		return searchService.searchRecipesEncodedQuery(query, "publication_date:desc", 1000)
				.observeOn(Schedulers.computation())
				.flatMap(new Func1<Response, Observable<List<RecipeSearchResult>>>() {
					@Override
					public Observable<List<RecipeSearchResult>> call(Response response) {
						List<RecipeSearchResult> recipesList = new ArrayList<>();
						// The hits array is copied into a new list, so the list that is emitted
						// does not share storage with the response.
						Collections.addAll(recipesList, response.getHits().getHits());
						return Observable.just(recipesList);

					}
				}).observeOn(AndroidSchedulers.mainThread());
	}

	private void resetSavedStateRecipes() {
		configurationChanges.resetSavedStateRecipes();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current results and query text so configurationChanges can hand them back
		// after recreation.
		configurationChanges.saveInstance(outState,recipes,searchEditText.getText().toString());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		configurationChanges.restoreInstance(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The keyboard is shown only on a fresh screen: not after a restore, and not when the
		// intent supplied the query.
		if (!configurationChanges.isAtLeastOneTimeRestored() && !isSearchFromIntent) {
			searchEditText.postDelayed(new Runnable() {
				@Override
				public void run() {
					inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
				}
			}, 300);
		}
		// onPostCreate runs after onRestoreInstanceState, so configurationChanges already holds
		// any saved state here.
		tryRestoreResults();
	}

	@OnClick(R.id.deleteImageView)
	void clearEditText() {
		// Emptying the text also hides the delete icon through the text watcher set in onCreate.
		searchEditText.setText("");
	}

	@Override
	public void onListItemClick(final View view, final int position) {
		// position indexes the shared recipes list, so it has to match the adapter's current data.
		Source source = recipes.get(position).get_source();

		startActivity(new Intent(this, RecipeDetailsActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("recipe", source.getRecipeUrl())
				.putExtra("recipeId", source.getUnid())
				.putExtra("recipePdf", source.getPdf())
				.putExtra("imageWidth", view.getWidth())
				.putExtra(getString(R.string.ga_path), getAnalyticsPath()));
	}

	@Override
	protected String getGoogleAnalyticsPath() {
		return getString(R.string.ga_search_results);
	}

	private void noRecipesAvailableDialog(String message) {
		AlertDialogFragment alertDialog = AlertDialogFragment.getInstance(message,
				getResources().getString(R.string.button_ok), null);
		alertDialog.setListener(new AlertDialogFragment.AlertDialogListener() {
			@Override
			public void onPositiveButtonClick() {
				// Confirming the error dialog clears the query, which also hides the delete icon.
				searchEditText.setText("");
			}

			@Override
			public void onNegativeButtonClick() {
			}
		});
		alertDialog.show(getSupportFragmentManager(), "NoRecipes");
	}

	private String and() {
		return "%20AND%20";
	}

	/**
	 * If UTF-8 is unsupported, the error is logged and the query is returned unencoded.
	 */
	private String encode(String query) {
		try {
			return URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Timber.e(e, "Encoding not supported!");
		}
		return query;
	}

	@Override
	protected void onDestroy() {
		// Ends the running search so its callbacks stop after the activity is destroyed.
		if (subscription != null) {
			subscription.unsubscribe();
			subscription = null;
		}
		if (recyclerView != null && recyclerView.getAdapter() != null &&
				recyclerView.getAdapter() instanceof SearchRecipeAdapter)
			((SearchRecipeAdapter) recyclerView.getAdapter()).onDestroy(recyclerView);
		recyclerView = null;
		super.onDestroy();
	}

	@Override
	protected ActionBarImpl setupActionBar() {
		return isGalleryViewPagerProvided() ? new SwitchCardsActionBarImpl(this) :
				super.setupActionBar();
	}

	@Override
	public void setupSwitchList(View switchView) {
		// Kept so the search callbacks can show or hide the switch depending on whether results
		// exist.
		this.switchView = switchView;
		switchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is read from whichever view is visible before the toggle.
				// findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION) when no row is
				// fully on screen; the pager then starts at the first card.
				int indexOfPage;
				if (searchRecipesPager.getVisibility() == View.VISIBLE) {
					indexOfPage = searchRecipesPager.getCurrentItem();
				} else {
					LinearLayoutManager myLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
					indexOfPage = Math.max(0, myLayoutManager.findFirstCompletelyVisibleItemPosition());
				}

				// When the cards are visible, the click returns to the list at the card's index;
				// otherwise it shows the cards at the list's first fully visible row.
				if (searchRecipesPager.getVisibility() == View.VISIBLE) {
					((ImageView) v).setImageResource(R.drawable.switch_overview_icon);
					searchRecipesPager.setVisibility(View.GONE);
					recipesIndicator.hideIndicator();
					if (configurationChanges != null && configurationChanges instanceof SearchResultsConfigurationChanges)
						((SearchResultsConfigurationChanges)configurationChanges)
								.switchClick(SwitchListsActionBarImpl.Type.LIST);
					resultsViewForLoading = SwitchListsActionBarImpl.Type.LIST;
					searchRecipesRootLayout.setVisibility(View.VISIBLE);
					linearLayoutManager.scrollToPosition(indexOfPage);
				} else {
					((ImageView) v).setImageResource(R.drawable.list);
					if (configurationChanges != null && configurationChanges instanceof SearchResultsConfigurationChanges)
						((SearchResultsConfigurationChanges)configurationChanges)
								.switchClick(SwitchListsActionBarImpl.Type.OVERVIEW);
					searchRecipesRootLayout.setVisibility(View.GONE);
					resultsViewForLoading = SwitchListsActionBarImpl.Type.OVERVIEW;
					searchRecipesPager.setVisibility(View.VISIBLE);
					// select a different page first, then the target page
					int toSelect;
					// Example: with 10 pages and target 3, the pager first jumps to page 9 and
					// then scrolls to 3; with target 9 it first jumps to 0. The move to the target
					// is therefore always a real page change.
					if (searchRecipesPager.getAdapter().getCount() - 1 != indexOfPage) {
						toSelect = searchRecipesPager.getAdapter().getCount() - 1;
					} else {
						toSelect = 0;
					}
					searchRecipesPager.setCurrentItem(toSelect, false);
					searchRecipesPager.setCurrentItem(indexOfPage);
					// recipes must be non-null here, because its size sets the indicator's range.
					recipesIndicator.notifyChanges(indexOfPage,recipes.size());
					recipesIndicator.showIndiciator();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back always opens SpinnerActivity in a fresh task instead of returning to the previous
		// screen.
		Intent intent = new Intent(this, SpinnerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}

	@Override
	public RecipeSearchResult getRecipe(int positionInSet) {
		// Returns null for an empty list; otherwise recipes must be non-null and positionInSet
		// must lie within the list.
		if (recipes.size() == 0)
			return null;
		return recipes.get(positionInSet);
	}

	@Override
	public void moveToNextPage() {
		// ViewPager clamps an out-of-range item, so calling this on the last page keeps the pager
		// there.
		searchRecipesPager.setCurrentItem(this.searchRecipesPager.getCurrentItem() + 1, true);
	}

	@Override
	public void movePageBack() {
		searchRecipesPager.setCurrentItem(this.searchRecipesPager.getCurrentItem() - 1, true);
	}

	@Override
	public void injectFragment(Object fragment) {
		((DrCyrodexApplication) getApplicationContext()).inject(fragment);
	}

	@Override
	public CarouselViewPager getCarouselViewPager() {
		// Returns null when the layout has no pager or the pager is not a CarouselViewPager.
		return searchRecipesPager != null && (searchRecipesPager instanceof CarouselViewPager)
				? (CarouselViewPager) searchRecipesPager : null;
	}

	@Override
	public Serializable getAnalyticsPath() {
		return AnalyticsPath.SEARCH_BOTTOM;
	}
}
