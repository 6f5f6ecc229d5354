/*
 * Stand-in for the Pinterest PDK (com.pinterest.android.pdk), a sign-in and posting service that is
 * not served here. A plain local service: signing in stores an access token on the device, and the
 * signed-in user's boards and pins are kept in this app's SharedPreferences, so the Pinterest
 * screens can log in, list the boards and create pins. Nothing goes over the network.
 */
package com.pinterest.android.pdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PDKClient {

    private static final String PREFS_NAME = "pdk_standin";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_BOARDS = "boards";
    private static final String KEY_PINS = "pins";

    private static PDKClient instance;

    private final Gson gson = new Gson();
    private Context context;

    /**
     * The app id is not needed by the local service.
     */
    public static synchronized PDKClient configureInstance(Context context, String clientId) {
        PDKClient client = getInstance();
        client.context = context.getApplicationContext();
        return client;
    }

    public static synchronized PDKClient getInstance() {
        if (instance == null) {
            instance = new PDKClient();
        }
        return instance;
    }

    public synchronized void onConnect(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Sign-in finishes inside login, so there is no OAuth answer to take here.
     */
    public void onOauthResponse(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Signs the user in with the given scopes and keeps the access token.
     */
    public synchronized void login(Context context, List<String> permissions, PDKCallback callback) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        String token = UUID.randomUUID().toString();
        prefs().edit().putString(KEY_TOKEN, token).apply();
        callback.onSuccess(new PDKResponse(token));
    }

    public synchronized void getMe(PDKCallback callback) {
        if (!isLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(new PDKResponse(prefs().getString(KEY_TOKEN, null)));
    }

    /**
     * The user's boards in the order they were made.
     */
    public synchronized void getMyBoards(String fields, PDKCallback callback) {
        if (!isLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(new PDKResponse(readBoards()));
    }

    public synchronized void createBoard(String name, String desc, PDKCallback callback) {
        if (!isLoggedIn(callback)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            callback.onFailure(new PDKException("Board name is required."));
            return;
        }
        List<PDKBoard> boards = readBoards();
        PDKBoard board = new PDKBoard(UUID.randomUUID().toString(), name, desc);
        boards.add(board);
        prefs().edit().putString(KEY_BOARDS, gson.toJson(boards)).apply();
        callback.onSuccess(new PDKResponse(board));
    }

    /**
     * Pins the image with its note and link to the board; the board then shows that image.
     */
    public synchronized void createPin(String note, String boardId, String imageUrl, String link, PDKCallback callback) {
        if (!isLoggedIn(callback)) {
            return;
        }
        if (TextUtils.isEmpty(boardId) || TextUtils.isEmpty(imageUrl)) {
            callback.onFailure(new PDKException("Board and image are required."));
            return;
        }
        List<PDKBoard> boards = readBoards();
        PDKBoard board = null;
        for (PDKBoard candidate : boards) {
            if (boardId.equals(candidate.getUid())) {
                board = candidate;
            }
        }
        if (board == null) {
            callback.onFailure(new PDKException("Board not found: " + boardId));
            return;
        }
        board.setImageUrl(imageUrl);
        List<Pin> pins = readPins();
        Pin pin = new Pin(UUID.randomUUID().toString(), boardId, note, imageUrl, link);
        pins.add(pin);
        prefs().edit().putString(KEY_BOARDS, gson.toJson(boards)).putString(KEY_PINS, gson.toJson(pins)).apply();
        callback.onSuccess(new PDKResponse(pin));
    }

    private boolean isLoggedIn(PDKCallback callback) {
        if (context == null || prefs().getString(KEY_TOKEN, null) == null) {
            callback.onFailure(new PDKException("Please login first."));
            return false;
        }
        return true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private List<PDKBoard> readBoards() {
        List<PDKBoard> boards = gson.fromJson(prefs().getString(KEY_BOARDS, "[]"),
                new TypeToken<ArrayList<PDKBoard>>() { }.getType());
        return boards;
    }

    private List<Pin> readPins() {
        List<Pin> pins = gson.fromJson(prefs().getString(KEY_PINS, "[]"),
                new TypeToken<ArrayList<Pin>>() { }.getType());
        return pins;
    }

    private static class Pin {
        String id;
        String board;
        String note;
        String image_url;
        String link;

        Pin(String id, String board, String note, String imageUrl, String link) {
            this.id = id;
            this.board = board;
            this.note = note;
            this.image_url = imageUrl;
            this.link = link;
        }
    }
}
