/*
 * Shows a Pinterest login screen and lets only one login run at a time in the process, guarded by
 * a static flag. onCreate sets the layout, binds the views and then calls prepare. prepare builds
 * the helpers and, if no login is under way, subscribes to a race between two sources. One is the
 * web OAuth login from PinterestManager. The other is a subject fed by onActivityResult, whose
 * events are checked by asking PinterestManager whether a user is signed in. onDestroy cancels a
 * race that is still running and clears the flag.
 */
package com.cyrodex.recipes.pinterest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;
import com.pinterest.android.pdk.PDKClient;
import com.pinterest.android.pdk.PDKException;
import com.pinterest.android.pdk.PDKResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs one Pinterest login per process, racing the web OAuth flow against an app-login signal
 * raised in onActivityResult. On the first success it sets RESULT_OK; a failed or cancelled login
 * may be started again.
 */
public class PinterestLoginActivity extends AppCompatActivity {

    LinearLayout boardLayout;

    ListView boardList;

    LinearLayout progressLayout;

    ImageView pinImage;

    TextView pinTitle;

    ImageView cancelButton;

    private CompositeSubscription compositeSubscription;
    /**
     * Kept so that onDestroy can tell whether the race is still running and cancel it.
     */
    private Subscription loginSubscription;
    /**
     * Carries onActivityResult into the race. A PublishSubject passes on only values sent after an
     * observer has subscribed, so a result that arrives before prepare's subscription reaches it
     * is lost.
     */
    private PublishSubject<Boolean> appLoginEvent;
    private PinterestManager pinterestManager;
    private PinterestBoardAdapter boardAdapter;

    public static final String RECIPE_TITLE = "recipe_title";
    public static final String RECIPE_URL = "recipe_url";
    public static final String RECIPE_IMAGE = "recipe_image";

    /**
     * Static, so it is shared by every instance in the process. Once prepare sets it to true, any
     * later instance finishes at once instead of starting a second login, until that login fails
     * or its screen goes before it ends.
     */
    public static Boolean LOGIN_PROCESS_STARTED = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinterest);
        Log.d("PinterestLogin", "onCreate " + LOGIN_PROCESS_STARTED);
        // Must run before prepare, which sets a listener on cancelButton; until this call that
        // field is null.
        ButterKnife.inject(this);
        PDKClient.getInstance().onConnect(this);
        prepare();
    }

    public void prepare() {

        // Created on every prepare, also when the screen finishes at once, so onActivityResult
        // never meets a null subject.
        appLoginEvent = PublishSubject.create();
        compositeSubscription = new CompositeSubscription();
        pinterestManager = new PinterestManager(PDKClient.getInstance());
        boardAdapter = new PinterestBoardAdapter(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the result as it stands, which is RESULT_CANCELED unless onNext has
                // already run; onDestroy then cancels a login that is still running.
                finish();
            }
        });

        if(!LOGIN_PROCESS_STARTED) {

            // Set on the main thread before the subscription starts, so a second instance created
            // before the login answers already sees true.
            LOGIN_PROCESS_STARTED = true;

            // A failed web login errors with the SDK's exception. Under amb the first source to
            // emit anything, an error included, decides the outcome, so a web failure that comes
            // before an app event ends the screen.
            Observable<Boolean> webLoginResult = pinterestManager.login(PinterestLoginActivity.this)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            Log.d("PinterestLogin", "webLoginResult subscribe.");
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("PinterestLogin", "Error occurred on webLogin -> " + throwable);
                        }
                    }).map(new Func1<PDKResponse, Boolean>() {
                        @Override
                        public Boolean call(PDKResponse pdkResponse) {
                            // Any successful web response counts as logged in; its contents are
                            // never read.
                            return true;
                        }
                    });

            // The subject's value is ignored; each event triggers a fresh getMe check through
            // isLoggedIn.
            Observable<Boolean> appLoginResult = appLoginEvent.doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    Log.d("PinterestLogin", "appLoginResult subscribe.");
                }
            }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean loggedIn) {
                    Log.d("PinterestLogin", "appLoginResult calling isLoggedIn.");
                    return pinterestManager.isLoggedIn()
                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isLoggedIn) {
                                    // isLoggedIn reports failure as false rather than as an error,
                                    // so it is turned into an error here, which makes a failed app
                                    // login end the race like a failed web login.
                                    if(!isLoggedIn)
                                        return Observable.error(new PDKException("App login failed."));
                                    else
                                        return Observable.just(true);
                                }
                            });
                }
            });

            // Whichever login path (web or Pinterest app) emits first wins
            loginSubscription = Observable.amb(webLoginResult, appLoginResult)
                    .doOnNext(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean loggedIn) {
                            Log.d("PinterestLogin", "AMB on next " + loggedIn);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("PinterestLogin", "AMB on error " + throwable);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        // subscribeOn starts both sources, including the SDK login call, on an io
                        // thread, and observeOn delivers these callbacks on the main thread.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The caller gets RESULT_CANCELED, and a later screen may log in again.
                            LOGIN_PROCESS_STARTED = false;
                            finish();
                        }

                        @Override
                        public void onNext(Boolean loggedIn) {
                            // Only records the result and leaves the screen open; the flag is not
                            // cleared here.
                            setResult(RESULT_OK);
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the SDK first. Only RESULT_OK then also pushes an event into the
        // race, whatever the request code.
        PDKClient.getInstance().onOauthResponse(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            appLoginEvent.onNext(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("PinterestLogin", "onStart: " + LOGIN_PROCESS_STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("PinterestLogin", "onStop: " + LOGIN_PROCESS_STARTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("PinterestLogin", "onDestroy: " + LOGIN_PROCESS_STARTED);
        // A login still running ends with the screen that started it, so a later one can start.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
            LOGIN_PROCESS_STARTED = false;
        }
        if(!LOGIN_PROCESS_STARTED)
            compositeSubscription.clear();
    }
}
