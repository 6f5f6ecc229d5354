/*
 * Lets the user pin a recipe to one of their Pinterest boards. The caller passes the recipe title,
 * image URL and page URL as extras, and the activity closes at once if any is missing. prepare
 * chains a login check, a login when needed and a board fetch on the io scheduler, after which the
 * main thread shows the pin preview and the boards. Tapping a board creates the pin; the activity
 * finishes when that succeeds or when either step fails, with a toast on failure. All
 * subscriptions share one CompositeSubscription that onDestroy clears, and activity results are
 * forwarded to the Pinterest client.
 */
package com.cyrodex.recipes.pinterest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;
import com.pinterest.android.pdk.PDKBoard;
import com.pinterest.android.pdk.PDKClient;
import com.pinterest.android.pdk.PDKResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class PinterestActivity extends AppCompatActivity {

    // required parameters for pin creation.
    public static final String RECIPE_TITLE = "recipe_title";
    /**
     * Keys of the intent extras read in prepare; callers must supply all three or the activity
     * finishes without showing anything.
     */
    public static final String RECIPE_IMAGE = "recipe_image";
    public static final String RECIPE_URL = "recipe_url";
    LinearLayout boardLayout;
    ListView boardList;
    TextView noBoardsText;
    LinearLayout progressLayout;
    ImageView pinImage;
    TextView pinTitle;
    ImageView cancelButton;
    private PinterestManager pinterestManager;
    private PinterestBoardAdapter boardAdapter;
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window does not finish the activity; it closes through cancel, back,
        // a pin result or an error.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_pinterest);
        ButterKnife.inject(this);
        // Connects the shared PDKClient to this activity before prepare builds a manager over that
        // same instance.
        PDKClient.getInstance().onConnect(this);
        prepare();
    }

    public void prepare() {
        // Created before the extras check so onDestroy can clear it even when the activity
        // finishes early.
        compositeSubscription = new CompositeSubscription();
        pinterestManager = new PinterestManager(PDKClient.getInstance());
        boardAdapter = new PinterestBoardAdapter(this);

        // set cancel listener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // read incoming required parameters. if any of them missing, close the activity.
        final String recipeTitle = getIntent().getStringExtra(RECIPE_TITLE);
        final String recipeImage = getIntent().getStringExtra(RECIPE_IMAGE);
        final String recipeUrl = getIntent().getStringExtra(RECIPE_URL);
        // The pin needs all three values; finish followed by return starts no network work.
        if (recipeTitle == null || recipeImage == null || recipeUrl == null) {
            finish();
            return;
        }

        // When the check yields false, createLoginObservable logs in and maps the response to
        // true. The next step therefore always receives true and fetches the boards in both cases.
        Subscription subscription = pinterestManager.isLoggedIn().flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean isLoggedIn) {
                // create new Pinterest login observer if not isLoggedIn
                if (isLoggedIn) {
                    return Observable.just(isLoggedIn);
                }
                return createLoginObservable();
            }
        }).flatMap(new Func1<Boolean, Observable<List<PDKBoard>>>() {
            @Override
            public Observable<List<PDKBoard>> call(Boolean isLogin) {
                // fetch boards if success.
                return pinterestManager.getBoards().map(new Func1<PDKResponse, List<PDKBoard>>() {
                    @Override
                    public List<PDKBoard> call(PDKResponse pdkResponse) {
                        return pdkResponse.getBoardList();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PDKBoard>>() {
            @Override
            public void onCompleted() {
                // do nothing
            }

            @Override
            public void onError(Throwable e) {
                // Any failure in the chain, whether in the check, the login or the fetch, closes
                // the activity and shows the login error toast.
                finish();
                Timber.e(e, "Error occurred.");
                Toast.makeText(getApplicationContext(), R.string.pinterest_login_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(List<PDKBoard> boards) {
                // prepare ui with required parameters for preparation.
                prepareBoardView(recipeImage, recipeTitle, recipeUrl, boards);
            }
        });

        // Held so that onDestroy cancels a chain that is still running.
        compositeSubscription.add(subscription);
    }

    private Observable<Boolean> createLoginObservable() {
        // log in to Pinterest.
        return pinterestManager.login(PinterestActivity.this).map(new Func1<PDKResponse, Boolean>() {
            @Override
            public Boolean call(PDKResponse pdkResponse) {
                return true;
            }
        });
    }

    private void prepareBoardView(final String recipeImage, final String recipeTitle,
                                  final String recipeUrl, List<PDKBoard> boardList) {
        // Swaps the progress overlay for the board section and fills the pin preview with the
        // recipe image and title.
        progressLayout.setVisibility(View.GONE);
        boardLayout.setVisibility(View.VISIBLE);

        Picasso.with(this).load(recipeImage).into(pinImage);
        pinTitle.setText(recipeTitle);

        // if the user has no boards, show the no-boards text instead of the list.
        if (boardList.isEmpty()) {
            noBoardsText.setVisibility(View.VISIBLE);
            this.boardList.setVisibility(View.GONE);
        } else {
            noBoardsText.setVisibility(View.GONE);
            this.boardList.setVisibility(View.VISIBLE);
            this.boardList.setAdapter(boardAdapter);
            boardAdapter.setItems(boardList);
        }

        // position indexes the list passed to setItems; with the list hidden and empty, no click
        // arrives.
        this.boardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PDKBoard item = boardAdapter.getItemAtIndex(position);
                createPin(recipeTitle, recipeImage, recipeUrl, item);
            }
        });
    }

    private void createPin(String recipeTitle, String recipeImage, String recipeUrl, PDKBoard item) {
        // The overlay covers the board list while the pin is created. It is not hidden again,
        // because both outcomes finish the activity.
        progressLayout.setVisibility(View.VISIBLE);

        // The board's uid selects the target board; PinterestManager.createPin takes it second,
        // before the image and URL.
        Subscription subscription = pinterestManager.createPin(recipeTitle, item.getUid(), recipeImage, recipeUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PDKResponse>() {
                    @Override
                    public void onCompleted() {
                        // do nothing.
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                        Timber.e(e, "Error occurred.");
                        Toast.makeText(getApplicationContext(), R.string.pinterest_pin_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PDKResponse pdkResponse) {
                        // A single successful response closes the activity.
                        finish();
                    }
                });

        compositeSubscription.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the Pinterest client's OAuth handler as well as to super.
        PDKClient.getInstance().onOauthResponse(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes any chain still running, so its callbacks don't touch the destroyed
        // activity's views.
        compositeSubscription.clear();
    }
}
