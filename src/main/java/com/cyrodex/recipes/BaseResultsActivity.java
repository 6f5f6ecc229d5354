/*
 * Abstract activity that loads a list of recipes and shows it either as a pager of cards or as a
 * scrolling list, with a button that toggles between them. onCreate lets the subclass inflate a
 * layout, binds the views and builds both adapters around the shared recipes list. onPostCreate
 * starts the loading view and subscribes to restored results, or to the subclass's Response
 * observable when none were restored. Images are preloaded, each emitted list is appended to
 * recipes, and on completion the header, indicator and configuration helper are updated and
 * loading stops. Subclasses plug in the layout, the source observable, error handling and an
 * optional sort.
 */
package com.cyrodex.recipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.custom.ui.CarouselViewPager;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.RecipeSearchResultInterface;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.RecipesIndicator;
import com.cyrodex.recipes.recipescards.SearchResultsConfigurationChanges;
import com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus;
import com.cyrodex.recipes.recipesearch.SearchRecipeAdapter;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.ImagePreloader;
import com.cyrodex.recipes.utils.TimingLogger;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The base results activity base class which can be subclassed to create a unified results interface.
 * The subclass will get all of the base views implemented and the robust functionality of toggling between a list and pager view.
 */
public abstract class BaseResultsActivity extends BaseDrawerActivity implements
		RecipesBrowsing, SetupSwitchList, ListItemClickInterface {

	@Inject
	protected LoadingController loadingController;

	@InjectView(R.id.recipesPager)
	protected ViewPager mPager;

	@InjectView(R.id.searchResultsRecyclerView)
	protected RecyclerView recipesRecyclerView;

	@InjectView(R.id.headerTextView)
	@Optional
	TextView headerTextView;

	@Inject
	protected RecipeSearchService searchService;

	protected String searchOccassionName;

	/**
	 * Holds the current search occasion title which can be used for future display such as the results header bar view.
	 */
	protected String searchOccassionTitle;

	/**
	 * The current search type based off of the selection.
	 */
	protected SearchType searchType;

	/**
	 * The current local list of recipes.
	 */
	protected List<RecipeSearchResult> recipes = new ArrayList<>();

	/**
	 * Holds a searchRecipeAdapter for the recipes which gets updated when switching among views
	 */
	protected SearchRecipeAdapter searchRecipeAdapter;

	/**
	 * The pager adapter which gets hooked to the ViewPager.
	 */
	protected RecipesFragmentPagerAdapter mPagerAdapter;

	protected RecipesIndicator recipesIndicator;

	protected TimingLogger timingLogger;

	protected SearchResultsConfigurationChanges searchResultsInterface;

	/**
	 * Held so that onDestroy can unsubscribe and stop callbacks from touching views that are being
	 * torn down.
	 */
	protected Subscription subscription;

	@Global
	@Inject
	protected Picasso picasso;

	@Inject
	protected RxShareBarVisibilityBus rxShareBarVisibilityBus;

	/**
	 * Picks the header text in overrideOnComplete: OCCASION and OTHER set a label, while SEARCH
	 * and SPINNER leave it empty.
	 */
	public enum SearchType {
		SEARCH, OCCASION, OTHER, SPINNER;
	}

	/**
	 * Must inflate the layout into container, because ButterKnife.inject reads the views from
	 * container right after this call.
	 */
	abstract protected void onInflateLayout(Bundle savedInstanceState);

	/**
	 * Return the dynamic Key that the child adapter view will consume.
     */
	abstract protected String getDynamicKey();

	/**
	 * Consume this method when an error happens with the observable which grabs the collection of recipes to show.
	 * If this returns null an alert is displayed which goes back to the Spinner Activity.
     */
	abstract protected Action1<Throwable> onHandleResultsThrowable();

	/**
	 * This will be used in order to grab a response from the API which gets converted to a collection of recipeSearchResult.
	 * @return an observable of type response.
     */
	abstract protected Observable<Response> getRecipeSearchResult(Intent intent);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The logger is created first, because every lifecycle override below adds splits to it.
		timingLogger = new TimingLogger("BaseResultTimes",	"instance retain Start On create");
		onInflateLayout(savedInstanceState);
		ButterKnife.inject(this, container);
		// Writes the analytics path into the launching intent under the ga_path string key.
		getIntent().putExtra(getString(R.string.ga_path), getAnalyticsPath());
		recipesRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		recipesIndicator = new RecipesIndicator(container, mPager);
		timingLogger.addSplit("onCreate searchResultsInterface");
		// Gets the subclass key, both views and the indicator, and later saves and restores
		// results and the chosen view mode across configuration changes.
		searchResultsInterface = new SearchResultsConfigurationChanges(getDynamicKey(), mPager, recipesRecyclerView, recipesIndicator, container);

		timingLogger.addSplit("onCreate mPagerAdapter");
		mPagerAdapter = new RecipesFragmentPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);

		// Receives the same recipes list that overrideOnNext appends to.
		searchRecipeAdapter = new SearchRecipeAdapter(getApplicationContext(), this, recipes, picasso);
		recipesRecyclerView.setAdapter(searchRecipeAdapter);

		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Page events that arrive while the list view is showing, or before setup ends,
				// are ignored.
				if(recipesIndicator == null || recipes == null || mPager.getVisibility() != View.VISIBLE) {
					return;
				}
				resetShareBar();
				recipesIndicator.notifyChanges(position, recipes.size());
			}
		});

		timingLogger.addSplit("onCreate mPagerAdapter set");
		// Shows the indicator as position 0 of 0 until results arrive.
		recipesIndicator.notifyChanges(0, 0);
		timingLogger.addSplit("onCreate last line");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		timingLogger.addSplit("onPostCreate start super");
		super.onPostCreate(savedInstanceState);
		timingLogger.addSplit("onPostCreate start");
		// Loading is stopped in overrideOnComplete or in onDestroy.
		loadingController.startLoading(this, container);
		// When the subclass supplies no observable, nothing is restored or fetched.
		if(getRecipeSearchResult(getIntent()) != null) {
			// switchIfEmpty uses restored recipes when the saved state has some, and only
			// otherwise queries the subclass's source.
			handleRecipesResults(tryRestoreResults().switchIfEmpty(getRecipeSearchResultsInternal()));
		}
		timingLogger.addSplit("onPostCreate end");
	}

	@Override
	protected ActionBarImpl setupActionBar() {
		return new SwitchListsActionBarImpl(this);
	}

	@Override
	protected int getBottomBarSelection(){
		return -1;
	}

	/**
	 * Called once the results stream completes. With none found it shows the dialog. It then
	 * builds header parameters from searchType, which defaults to OTHER when unset. Example: 12
	 * recipes for an OCCASION titled "brunch" give params {"12", "brunch"}. SEARCH and SPINNER
	 * leave params null, which clears the header.
	 */
	protected Action0 overrideOnComplete() {
		return new Action0() {
			@Override
			public void call() {
				if(recipes.size() == 0) {
					noRecipesAvailableDialog(getString(R.string.recipes_not_found_spinner_message));
				}
				int size = recipes.size();
				String[] params = null;
				if (searchType == null) searchType = SearchType.OTHER;
				switch (searchType) {
					case OCCASION:
						String occasionTitle = searchOccassionTitle == null ? "" : searchOccassionTitle;
						params = new String[]{ String.valueOf(size), occasionTitle};
						break;
					case OTHER:
						params = new String[]{ String.valueOf(size)};
						break;
				}
				changeHeaderLabel(params);
				if(searchResultsInterface!= null) { searchResultsInterface.onSearchCompleted(recipes); }
				loadingController.stopLoading();

				// With a single recipe the indicator is set to position 0 of 1 here.
				if(recipes.size() == 1){
					recipesIndicator.notifyChanges(0, recipes.size());
				}
			}
		};
	}

	/**
	 * Hook for subclasses to reorder the fetched list. By default the stream passes through
	 * unchanged.
	 */
	protected Observable.Transformer<List<RecipeSearchResult>, List<RecipeSearchResult>> resultsCollectionSort() {
		return new Observable.Transformer<List<RecipeSearchResult>, List<RecipeSearchResult>>() {
			@Override
			public Observable<List<RecipeSearchResult>> call(Observable<List<RecipeSearchResult>> listObservable) {
				return listObservable;
			}
		};
	}

	/**
	 * Appends rather than replaces, so each list emitted by the stream adds to what is already
	 * shown.
	 */
	protected Action1<List<RecipeSearchResult>> overrideOnNext() {
		return new Action1<List<RecipeSearchResult>>() {
			@Override
			public void call(List<RecipeSearchResult> recipeSearchResults) {
				recipes.addAll(recipeSearchResults);
			}
		};
	}

	/**
	 * Form-encodes a query parameter as UTF-8, so "mac & cheese" becomes "mac+%26+cheese". If the
	 * charset is refused, the raw string is logged and returned.
	 */
	protected String encode(String param) {
		try {
			return URLEncoder.encode(param, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Timber.e(e, "Encoding not supported!");
			return param;
		}
	}

	/**
	 * The subclass request runs on the io scheduler. The hits array of each Response becomes a
	 * fresh list, goes through the sort hook, and is delivered on the main thread.
	 */
	private Observable<List<RecipeSearchResult>> getRecipeSearchResultsInternal() {
		return  getRecipeSearchResult(getIntent())
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<Response, Observable<List<RecipeSearchResult>>>() {
					@Override
					public Observable<List<RecipeSearchResult>> call(Response response) {
						// This local list shadows the recipes field. The field is only filled
						// later, in overrideOnNext.
						List<RecipeSearchResult> recipes = new ArrayList<>();
						Collections.addAll(recipes, response.getHits().getHits());
						return Observable.just(recipes);
					}
				})
				.compose(resultsCollectionSort())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Returns an empty observable when there is nothing to restore, so switchIfEmpty in
	 * onPostCreate falls through to the fetch.
	 */
	private Observable<List<RecipeSearchResult>> tryRestoreResults() {
		Observable<List<RecipeSearchResult>> results = null;
		if(searchResultsInterface != null) {
			results = searchResultsInterface.getRestoredRecipes();
		}
		if(results == null) {
			results = Observable.empty();
		}
		return results;
	}

	/**
	 * Each list waits for ImagePreloader on the io scheduler before it is emitted. Callbacks come
	 * back on the main thread because they update views and the shared recipes list.
	 */
	private void handleRecipesResults(Observable<List<RecipeSearchResult>> observable) {
        subscription = observable
				.flatMap(new Func1<List<RecipeSearchResult>, Observable<List<RecipeSearchResult>>>() {
							 @Override
							 public Observable<List<RecipeSearchResult>> call(List<RecipeSearchResult> recipeSearchResults) {
								 return ImagePreloader.preLoadImage(picasso, recipeSearchResults)
										 .subscribeOn(Schedulers.io());
							 }
						 }
				)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<RecipeSearchResult>>() {
					@Override
					public void onCompleted() {
						overrideOnComplete().call();
					}

					@Override
					public void onError(Throwable e) {
						// A handler returned by the subclass replaces the default dialogs. The
						// method is called again to get the handler that is invoked. A failure
						// that is no RetrofitError gets the could-not-load message.
						if(onHandleResultsThrowable() == null) {
							RetrofitError retrofitError = e instanceof RetrofitError ? (RetrofitError) e : null;
							if (retrofitError != null && retrofitError.getKind().equals(RetrofitError.Kind.HTTP)) {
								// 4xx 5xx
								noRecipesAvailableDialog(getString(R.string.recipes_not_found_spinner_message));
							} else {
								// Network, Conversion, Unexpected or Http 2xx 3xx
								noRecipesAvailableDialog(getString(R.string.recipes_could_not_load_message));
								Timber.e(e, "Connection Error");
							}
						} else {
							onHandleResultsThrowable().call(e);
						}
					}

					@Override
					public void onNext(List<RecipeSearchResult> recipeSearchResults) {
						overrideOnNext().call(recipeSearchResults);
					}
				});
	}

	/**
	 * The header view is optional, and null params leave the text empty. OCCASION needs exactly
	 * two params and capitalises the title in place, so "brunch" shows as "Brunch". Other types
	 * need exactly one param. A count that does not match also yields an empty string.
	 */
	private void changeHeaderLabel(String... params) {
		if(headerTextView != null) {
			String finalText = "";
			if (params != null) {
				int stringResId = -1;
				switch (searchType) {
					case OCCASION:
						if (params.length == 2) {
							stringResId = R.string.occasion_results_header_label;
							StringBuilder sb = new StringBuilder(params[1]);
							if (sb.length() > 0) {
								sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
							}
							params[1] = sb.toString();
							finalText = getString(stringResId, params[0], params[1]);
						}
						break;
					default:
						if (params.length == 1) {
							stringResId = R.string.search_recipe_results_header_label;
							finalText = getString(stringResId, params);
						}
						break;
				}
			}
			headerTextView.setText(finalText);
		}
	}

	/**
	 * The OK button returns to SpinnerActivity with a cleared task, and the negative button does
	 * nothing.
	 */
	protected void noRecipesAvailableDialog(String message) {
		AlertDialogFragment fragment = AlertDialogFragment.getInstance(message, getResources().getString(R.string.button_ok), null);
		fragment.setListener(new AlertDialogFragment.AlertDialogListener() {
			@Override
			public void onPositiveButtonClick() {
				Intent intent = new Intent(BaseResultsActivity.this, SpinnerActivity.class);
				intent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}

			@Override
			public void onNegativeButtonClick() {
			}
		});
		try {
			// show throws IllegalStateException once the activity state has been saved. That case
			// is logged and the dialog is skipped.
			fragment.show(getSupportFragmentManager(), "NoRecipes");
		} catch (IllegalStateException exception) {
			Timber.e(exception, "commit after saved state");
		}
	}

	@Override
	public void onListItemClick(View view, int position) {
		// position indexes the recipes list directly, so it has to match the list adapter's rows.
		Source source = recipes.get(position).get_source();
		Intent intent = new Intent(this, RecipeDetailsActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("recipe", source.getRecipeUrl())
				.putExtra("recipeId", source.getUnid())
				.putExtra("recipePdf", source.getPdf())
				.putExtra("imageWidth", view.getWidth())
				.putExtra(getString(R.string.ga_path),
						getAnalyticsPath());
		startActivity(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The current recipes are saved so that tryRestoreResults can replay them after recreation
		// instead of fetching again.
		if(searchResultsInterface != null) { searchResultsInterface.saveInstance(outState, recipes); }
	}

	@Override
	protected void onResume() {
		super.onResume();
		timingLogger.addSplit("on Resume!!");
		timingLogger.dumpToLog();
	}

	@Override
	protected void onStop() {
		timingLogger.addSplit("onStop super");
		super.onStop();
		timingLogger.addSplit("onStop end");
	}

	@Override
	protected void onRestart() {
		timingLogger.addSplit("onRestart super");
		super.onRestart();
		timingLogger.addSplit("onRestart end");
	}

	@Override
	protected void onStart() {
		timingLogger.addSplit("onStart super");
		super.onStart();
		timingLogger.addSplit("onStart super post");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		timingLogger.addSplit("onRestoreInstanceState start");
		super.onRestoreInstanceState(savedInstanceState);
		timingLogger.addSplit("onRestoreInstanceState stop super");
		if(searchResultsInterface != null) {
			searchResultsInterface.restoreInstance(savedInstanceState);
			// The cast relies on setupActionBar returning a SwitchListsActionBarImpl. flipSwitch
			// then restores the saved list or pager mode.
			searchResultsInterface.flipSwitch((SwitchListsActionBarImpl)actionBarImplementation);
			timingLogger.addSplit("onRestoreInstanceState stop searchResultsInterface");
		}
	}

	/**
	 * Teardown order: adapters are released, loading is stopped, the indicator is destroyed, and
	 * the subscription is cancelled before super.onDestroy, so late stream callbacks never reach
	 * the released views.
	 */
	@Override
	protected void onDestroy() {
		if(recipesRecyclerView != null) {
			if (recipesRecyclerView.getAdapter() != null && recipesRecyclerView.getAdapter() instanceof SearchRecipeAdapter) {
				((SearchRecipeAdapter) recipesRecyclerView.getAdapter()).onDestroy(recipesRecyclerView);
			}
			searchRecipeAdapter = null;
			recipesRecyclerView.setAdapter(null);
		}
		if(mPager != null) { mPager.setAdapter(null); }

		if(loadingController != null) {
			loadingController.stopLoading();
			loadingController = null;
		}

		recipesIndicator.onDestroy();
		recipesIndicator = null;

		timingLogger.addSplit("onDestroy start");
		if(subscription != null && !subscription.isUnsubscribed()){
			subscription.unsubscribe();
		}
		subscription = null;
		timingLogger.addSplit("onDestroy super");
		super.onDestroy();
		timingLogger.addSplit("onDestroy post super");
		searchResultsInterface = null;
	}

	/**
	 * A very critical step for a search result activity.
	 * The correct view gets swapped when the switch list view button gets pressed.
	 * @param item is the button that will show the list view or gallery view with its custom logo appearance
     */
	@Override
	public void setupSwitchList(View item) {
		// The current position carries over the toggle, taken from the pager page or the first
		// fully visible row. Going to the list drops the pager count to zero and scrolls the list.
		// Going to the pager empties the list adapter and restores the pager count.
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetShareBar();

				int currentPosition = 0;
				if (mPager.getVisibility() == View.VISIBLE) {
					currentPosition = mPager.getCurrentItem();
				} else {
					// No fully visible row (-1) starts the pager at the first card.
					currentPosition = Math.max(0, ((LinearLayoutManager) recipesRecyclerView.getLayoutManager())
							.findFirstCompletelyVisibleItemPosition());
				}

				if(mPager.getVisibility() == View.VISIBLE) {
					((ImageView) v).setImageResource(R.drawable.gallery);
					if (searchResultsInterface != null) {searchResultsInterface.switchClick(SwitchListsActionBarImpl.Type.LIST);}
					mPagerAdapter.updateRecipeCount(0); //set the number of recipes returned to zero when not required
					mPagerAdapter.notifyDataSetChanged();
					mPager.setVisibility(View.GONE);
					recipesIndicator.hideIndicator();
					recipesRecyclerView.setVisibility(View.VISIBLE);
					searchRecipeAdapter.updateAdapter(recipes);
					((LinearLayoutManager) recipesRecyclerView.getLayoutManager()).scrollToPosition(currentPosition);
				} else {
					((ImageView) v).setImageResource(R.drawable.list);
					if (searchResultsInterface != null) {searchResultsInterface.switchClick(SwitchListsActionBarImpl.Type.OVERVIEW);}
					searchRecipeAdapter.updateAdapter(null);
					recipesRecyclerView.setVisibility(View.GONE);
					mPager.setVisibility(View.VISIBLE);


					mPagerAdapter.updateRecipeCount(recipes.size());
					mPagerAdapter.notifyDataSetChanged();

					//Jump to a different page first so that moving to the current position is a real page change.
					int animationTriggerPosition = mPagerAdapter.getCount() - 1 != currentPosition ? mPagerAdapter.getCount() - 1 : 0;
					mPager.setCurrentItem(animationTriggerPosition, false);
					mPager.setCurrentItem(currentPosition);
					recipesIndicator.notifyChanges(currentPosition, recipes.size());
					recipesIndicator.showIndiciator();
				}
			}
		});
	}

	@Override
	public RecipeSearchResultInterface getRecipe(int position) {
		// Returns null for an empty list. Otherwise position must be within range.
		return recipes.size() == 0 ? null: recipes.get(position);
	}

	@Override
	public void moveToNextPage() {
		// ViewPager clamps the index to its page count, so at the last page nothing moves.
		mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
	}

	@Override
	public void movePageBack() {
		mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
	}

	@Override
	public void injectFragment(Object object) {
		((DrCyrodexApplication)getApplicationContext()).inject(object);
	}

	@Override
	public CarouselViewPager getCarouselViewPager() {
		// Returns null when the layout's pager is a plain ViewPager.
		return mPager instanceof CarouselViewPager ? (CarouselViewPager)mPager : null;
	}

	@Override
	public void onBackPressed() {
		// Back always restarts SpinnerActivity in a cleared task. Subclasses that need normal back
		// behaviour call superBackPressed.
		returnToSpinnerActivity();
	}

	protected void superBackPressed() {
		super.onBackPressed();
	}

	private void returnToSpinnerActivity() {
		Intent intent = new Intent(BaseResultsActivity.this, SpinnerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}

	private void resetShareBar() {
		// Called on every page change and view toggle, so no share bar stays open for a card that
		// is no longer shown.
		rxShareBarVisibilityBus.resetAll();
	}
}
