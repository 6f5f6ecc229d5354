/*
 * Turns a scanned code into recipes or a product page by overriding BaseResultsActivity's hooks.
 * The scanned text is sorted into three cases: a URL opens in an external app, digits start an
 * "ean:" recipe search with a ten-second timeout, and anything else shows the no-recipes dialog.
 * Each emitted list is sorted by RecipeDateComparator and added to recipes. On completion, a
 * non-empty list titles the header with its count. An empty list starts a product lookup on the
 * server and shows the product page in the embedded WebView. Errors end in a dialog whose OK
 * button reopens the scanner.
 */
package com.cyrodex.recipes.scanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cyrodex.recipes.BaseResultsActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.RecipeDateComparator;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ScannerResultsActivity extends BaseResultsActivity {

    /**
     * getEanObservable replaces {ean} with the scanned digits, e.g. 12345 gives
     * .../ean_info/de/12345, on the host the setting R.string.server_base_url names.
     */
    public static final String EAN_PRODUCT_BASE_URL = "/ean_info/de/{ean}";

    @InjectView(R.id.top_bar_title) TextView topBarTitle;
    @InjectView(R.id.webview_container) LinearLayout webViewContainer;
    @InjectView(R.id.webView) WebView webView;

    /**
     * Keeps the raw scanned text so that overrideOnComplete can run the product lookup with it
     * once the search comes back empty.
     */
    private String scanningResult;
    /**
     * Set 200 ms after the external page opens. From then on, onResume treats any return to this
     * screen as coming back from that page.
     */
    private boolean browserRequest;

    /**
     * initWebView needs webView to be bound already when it runs after super.onCreate.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    /**
     * The layout must contain top_bar_title, webview_container and webView, because the injector's
     * findRequiredView fails without them.
     */
    @Override protected void onInflateLayout(Bundle savedInstanceState) {
        getLayoutInflater().inflate(R.layout.activity_scanner_result, container);
    }

    /**
     * Only the digits case returns an observable; the URL and unknown cases act on their own and
     * return null. For 12345 the query is ean:12345. If nothing arrives within ten seconds, the
     * timeout emits a TimeoutException as an error.
     */
    @Override protected Observable<Response> getRecipeSearchResult(Intent intent) {
        scanningResult = intent.getStringExtra(ScannerActivity.RESULT);
        if (ScannerSearchHelper.isUrl(scanningResult)) {
            openPageInBrowser(scanningResult);
        } else if (ScannerSearchHelper.isEan(scanningResult)) {
            return searchService.searchRecipesEncodedQuery("ean:" + scanningResult, 100)
                    .timeout(10L, TimeUnit.SECONDS);
        } else {
            noRecipesAvailableDialog(getString(R.string.scanner_no_recipes_found));
        }
        return null;
    }

    /**
     * Each subscription builds a new OkHttpClient and sends one GET to server_base_url plus the
     * EAN path. It emits the parsed ProductResponse, or an error for a failed request, a
     * non-success status or unparsable JSON.
     */
    private Observable<ProductResponse> getEanObservable(final String ean) {

        final String apiCall = getString(R.string.server_base_url) + EAN_PRODUCT_BASE_URL.replace("{ean}", ean);

        return Observable.create(new Observable.OnSubscribe<ProductResponse>() {

                    @Override public void call(final Subscriber<? super ProductResponse>
                            subscriber) {

                        // enqueue is asynchronous, so onNext and onError arrive on OkHttp's
                        // callback thread, not the io scheduler; observeOn hands them to the
                        // main thread, which touches the views.
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                                    .url(apiCall)
                                                    .build();
                        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                            // Network failures reach onHandleResultsThrowable as an IOException
                            // and show the could-not-load message.
                            @Override public void onFailure(Request request, IOException e) {
                                subscriber.onError(e);
                            }

                            @Override public void onResponse(com.squareup.okhttp.Response
                                                                     response) throws IOException {
                                // Any unsuccessful status becomes ProductNotFoundException, which
                                // the error handler shows as the no-recipes message. A body that
                                // does not parse is reported as an error too; the body is closed
                                // either way.
                                if (!response.isSuccessful()) {
                                    response.body().close();
                                    subscriber.onError(new ProductNotFoundException());
                                } else {
                                    try {
                                        ProductResponse productResponse = new Gson()
                                                                           .fromJson(response.body()
                                                                                             .charStream(),
                                                                                     ProductResponse
                                                                                             .class);
                                        subscriber.onNext(productResponse);
                                        subscriber.onCompleted();
                                    } catch (JsonParseException e) {
                                        subscriber.onError(e);
                                    } finally {
                                        response.body().close();
                                    }
                                }
                            }
                        });
                    }
                }
                         ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows the message with an OK button. OK finishes this screen and starts a new
     * ScannerActivity so the user can scan again, and the negative handler does nothing.
     */
    @Override protected void noRecipesAvailableDialog(String message) {
        AlertDialogFragment dialog = AlertDialogFragment.getInstance(message,
                getResources().getString(R.string.button_ok),
                null);
        dialog.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override public void onPositiveButtonClick() {
                finish();
                Intent intent = new Intent(ScannerResultsActivity.this, ScannerActivity.class);
                startActivity(intent);
            }

            @Override public void onNegativeButtonClick() {
            }
        });

        // show commits a fragment transaction, which throws IllegalStateException after
        // onSaveInstanceState, for example when a result arrives while the app is in the
        // background. In that case the dialog is dropped and the exception is only logged.
        try {
            dialog.show(getSupportFragmentManager(), "NoRecipes");
        } catch (IllegalStateException ex) {
            Timber.e(ex, "commit after saved state");
        }
    }

    /**
     * Chooses the dialog text by exception type. ProductNotFoundException gives the no-recipes
     * text, and any other throwable, such as an IOException or JsonParseException from the lookup,
     * gives the could-not-load text.
     */
    @Override protected Action1<Throwable> onHandleResultsThrowable() {
        return new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                Timber.e(throwable.getMessage());
                if (throwable instanceof ProductNotFoundException) {
                    noRecipesAvailableDialog(getString(R.string.scanner_no_recipes_found));
                } else {
                    noRecipesAvailableDialog(getString(R.string.recipes_could_not_load_message));
                }
            }
        };
    }

    /**
     * Opens the URL in the app that handles ACTION_VIEW, then sets browserRequest only after 200
     * ms. An onResume that runs right after this call does not see the flag yet; a later return
     * from the browser does.
     */
    private void openPageInBrowser(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
        // ugly hack to check for back press in onResume
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                browserRequest = true;
            }
        }, 200);
    }

    /**
     * Using a plain WebViewClient makes links inside the product page load in this WebView instead
     * of an external browser.
     */
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Switches the screen from results to the product page. It stops the loading indicator, shows
     * the WebView container, and hides the results list, the pager and the action bar switch
     * before it loads the URL. The action bar's custom view must contain actionBarSwitch.
     */
    private void enableWebViewAndLoadUrl(String url) {
        loadingController.stopLoading();
        webViewContainer.setVisibility(View.VISIBLE);
        recipesRecyclerView.setVisibility(View.GONE);
        mPager.setVisibility(View.GONE);
        getSupportActionBar().getCustomView().findViewById(R.id.actionBarSwitch)
                .setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    /**
     * Each emitted list is sorted in place and the same list object is emitted again, so the list
     * must be mutable, and anyone else holding it sees the new order.
     */
    @Override
    protected Observable.Transformer<List<RecipeSearchResult>, List<RecipeSearchResult>>
    resultsCollectionSort() {
        return new Observable.Transformer<List<RecipeSearchResult>, List<RecipeSearchResult>>() {
            @Override public Observable<List<RecipeSearchResult>> call(Observable<List<RecipeSearchResult>>
                                                                               listObservable) {
                return listObservable.flatMap(new Func1<List<RecipeSearchResult>, Observable<List<RecipeSearchResult>>>() {
                    @Override
                    public Observable<List<RecipeSearchResult>> call(List<RecipeSearchResult> searchResults) {
                        Collections.sort(searchResults, new RecipeDateComparator());
                        return Observable.just(searchResults);
                    }
                });
            }
        };
    }

    /**
     * Once browserRequest is set, every resume opens SpinnerActivity in a new, cleared task, which
     * also removes this activity; the flag is never set back to false.
     */
    @Override protected void onResume() {
        super.onResume();
        if (browserRequest) {
            Intent intent = new Intent(this, SpinnerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    /**
     * Each emitted list is added to recipes rather than replacing it, so several pages add up
     * until the search completes.
     */
    @Override protected Action1<List<RecipeSearchResult>> overrideOnNext() {
        return new Action1<List<RecipeSearchResult>>() {
            @Override public void call(List<RecipeSearchResult> pageRecipes) {
                recipes.addAll(pageRecipes);
            }
        };
    }

    /**
     * Reports recipes to searchResultsInterface when one is attached. With 7 recipes, the header
     * shows search_recipe_results_header_label filled with 7. With none, the product lookup for
     * scanningResult runs. stopLoading is called right away in both branches, while the lookup may
     * still be pending.
     */
    @Override protected Action0 overrideOnComplete() {
        return new Action0() {
            @Override
            public void call() {
                if (searchResultsInterface != null) {
                    searchResultsInterface.onSearchCompleted(recipes);
                }
                if (recipes.size() > 0) {
                    setTopBarTitle(getString(R.string.search_recipe_results_header_label, recipes.size()));
                }
                else{
                    // getEanObservable delivers on the main thread, so the view changes in this
                    // callback run there. Lookup errors go to the same handler the search uses.
                    getEanObservable(scanningResult).subscribe(new Action1<ProductResponse>() {
                        @Override
                        public void call(ProductResponse response) {
                            Product product = response.getProduct();
                            enableWebViewAndLoadUrl(product.getUrl());
                            setTopBarTitle(product.getName());
                        }
                    }, onHandleResultsThrowable());
                }
                loadingController.stopLoading();
            }
        };
    }

    @Override protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_scanner_search);
    }

    @Override public Serializable getAnalyticsPath() {
        return AnalyticsPath.SCANNER;
    }

    private void setTopBarTitle(String title) {
        topBarTitle.setText(title);
    }

    /**
     * Returns -1 as this screen's drawer selection value.
     */
    @Override protected int getDrawerSelection() {
        return -1;
    }

    @Override protected String getDynamicKey() {
        return "ScannerResults";
    }
}
