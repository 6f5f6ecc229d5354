package com.cyrodex.recipes.socials;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrodex.recipes.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import timber.log.Timber;

/**
 * Shares a recipe link through the Facebook share dialog.
 */
public final class FacebookUtils {

    private FacebookUtils() {
    }

    /**
     * Shows the share dialog for the recipe link; its result comes back through the callback
     * manager, which the activity feeds from onActivityResult.
     */
    public static void shareOnFacebook(final Activity activity, CallbackManager callbackManager, String url,
                                       String title, String image) {
        if (!FacebookSdk.isInitialized()) {
            // The SDK's graph and dialog hosts are "graph." and "m." plus this domain setting.
            FacebookSdk.setFacebookDomain(activity.getString(R.string.facebook_domain));
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Timber.d("Facebook share done: %s", result.getPostId());
            }

            @Override
            public void onCancel() {
                Timber.d("Facebook share cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Timber.e(error, "Facebook share failed");
                Toast.makeText(activity, R.string.recipes_could_not_share, Toast.LENGTH_SHORT).show();
            }
        });
        ShareLinkContent.Builder content = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentUrl(Uri.parse(url));
        if (!TextUtils.isEmpty(image)) {
            content.setImageUrl(Uri.parse(image));
        }
        shareDialog.show(content.build());
    }
}
