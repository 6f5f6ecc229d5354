/*
 * Wraps callback-based PDKClient calls in RxJava observables and builds the OAuth authorize URL.
 * Each observable is cold: every subscribe makes a new SDK call, and the SDK callback feeds that
 * subscriber. On success it emits the response, or true, and then completes. On failure it emits
 * the SDK's exception as an error, except isLoggedIn, which turns a failure into false and
 * completes.
 */
package com.cyrodex.recipes.pinterest;

import android.content.Context;
import android.text.TextUtils;

import com.pinterest.android.pdk.PDKCallback;
import com.pinterest.android.pdk.PDKClient;
import com.pinterest.android.pdk.PDKException;
import com.pinterest.android.pdk.PDKResponse;
import com.pinterest.android.pdk.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rx.Observable;
import rx.Subscriber;

public class PinterestManager {

    /**
     * Passed as is to getMyBoards to choose which board fields are requested.
     */
    private static final String BOARD_FIELDS = "id,name,description,image,counts,created_at";
    /**
     * Double-brace initialization makes an anonymous ArrayList subclass shared by all instances.
     * Both login and getAuthUrl read it, so the scopes requested by the SDK login and the scope
     * parameter of the URL are the same.
     */
    private static final List<String> DEFAULT_SCOPES = new ArrayList<String>() {{
        add("read_public");
        add("write_public");
    }};

    /**
     * Supplied by the caller; the login screen passes the SDK's shared instance.
     */
    private PDKClient pdkClient;

    public PinterestManager(PDKClient pdkClient) {
        this.pdkClient = pdkClient;
    }

    public String getRedirectUri() {
        return "pdkYOUR_PINTEREST_APP_ID://";
    }

    public String getAuthUrl() {

        // A LinkedList keeps insertion order, so the query parameters appear in the order they are
        // added.
        List<NameValuePair> urlParameters = new LinkedList<>();
        urlParameters.add(new BasicNameValuePair("client_id", "YOUR_PINTEREST_APP_ID"));
        // Joins the scopes with commas, so the two defaults give read_public,write_public.
        urlParameters.add(new BasicNameValuePair("scope", TextUtils.join(",", DEFAULT_SCOPES)));
        urlParameters.add(new BasicNameValuePair("redirect_uri", getRedirectUri()));
        // Under OAuth, response_type token asks for the access token to come back directly on the
        // redirect instead of an authorization code.
        urlParameters.add(new BasicNameValuePair("response_type", "token"));

        // Utils.getUrlWithQueryParams appends the pairs to the authorize endpoint as its query
        // string.
        return Utils.getUrlWithQueryParams("https://api.pinterest.com/oauth/", urlParameters);
    }

    /**
     * Checks the session by fetching the current user. Any success means signed in. Any failure, a
     * network one included, yields false, so this stream never errors from the SDK callback.
     */
    public Observable<Boolean> isLoggedIn() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                pdkClient.getMe(new PDKCallback() {
                    @Override
                    public void onSuccess(PDKResponse response) {
                        super.onSuccess(response);
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(PDKException exception) {
                        super.onFailure(exception);
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Starts the SDK login with the default scopes, passing the context the SDK needs to open its
     * login flow. It emits a single response and completes, or errors with the SDK's exception.
     */
    public Observable<PDKResponse> login(final Context context) {
        return Observable.create(new Observable.OnSubscribe<PDKResponse>() {
            @Override
            public void call(final Subscriber<? super PDKResponse> subscriber) {
                pdkClient.login(context, DEFAULT_SCOPES, new PDKCallback() {
                    @Override
                    public void onSuccess(PDKResponse response) {
                        super.onSuccess(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(PDKException exception) {
                        super.onFailure(exception);
                        // No onCompleted follows, because Rx allows only one terminal event.
                        subscriber.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * Posts a pin with the given text, board, image and link, which are passed unchanged to the
     * SDK; it emits the single response and then completes.
     */
    public Observable<PDKResponse> createPin(final String text, final String board, final String imageUrl, final String linkUrl) {
        return Observable.create(new Observable.OnSubscribe<PDKResponse>() {
            @Override
            public void call(final Subscriber<? super PDKResponse> subscriber) {
                pdkClient.createPin(text, board, imageUrl, linkUrl, new PDKCallback() {
                    @Override
                    public void onSuccess(PDKResponse response) {
                        super.onSuccess(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(PDKException exception) {
                        super.onFailure(exception);
                        subscriber.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * Fetches the user's boards with BOARD_FIELDS. The whole result arrives as a single response,
     * not as one item per board.
     */
    public Observable<PDKResponse> getBoards() {
        return Observable.create(new Observable.OnSubscribe<PDKResponse>() {
            @Override
            public void call(final Subscriber<? super PDKResponse> subscriber) {
                pdkClient.getMyBoards(BOARD_FIELDS, new PDKCallback() {
                    @Override
                    public void onSuccess(PDKResponse response) {
                        super.onSuccess(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(PDKException exception) {
                        super.onFailure(exception);
                        subscriber.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * Creates a board from a name and a description. Because the observable is cold, subscribing
     * to it again creates the board again.
     */
    public Observable<PDKResponse> createBoard(final String name, final String description) {
        return Observable.create(new Observable.OnSubscribe<PDKResponse>() {
            @Override
            public void call(final Subscriber<? super PDKResponse> subscriber) {
                pdkClient.createBoard(name, description, new PDKCallback() {
                    @Override
                    public void onSuccess(PDKResponse response) {
                        super.onSuccess(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(PDKException exception) {
                        super.onFailure(exception);
                        subscriber.onError(exception);
                    }
                });
            }
        });
    }
}
