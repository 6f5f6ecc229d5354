/*
 * Downloads a recipe's PDF through the system DownloadManager into the app's external cache
 * directory and, on request, opens the finished file in a viewer app. A caller sets
 * openAfterDownload(true) before handlePdfDownload to have the completion receiver registered with
 * its activity. That receiver looks up the finished download by id and hands its local file to an
 * ACTION_VIEW intent through a FileProvider content URI. receiverContext records where the
 * receiver is registered, so release() can unregister it when the activity goes away.
 */
package com.cyrodex.recipes.recipedetails;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.recipe.Recipe;

import java.io.File;

import rx.Subscription;

public class PdfDownloader {
    private DownloadManager downloadManager;
    private Context appContext;
    /**
     * Id returned by enqueue for the most recent download; the completion receiver takes its id
     * from the broadcast instead.
     */
    private long pdfEnqueue;
    private Subscription permissionsSubscription;
    private boolean openAfterDownload;
    /**
     * The activity the completion receiver is registered with, or null while it is not registered.
     */
    private Context receiverContext;

    /**
     * Supplies the recipe at download time; its title names the saved file.
     */
    public interface RecipeGetter {
        Recipe getRecipe();
    }

    public PdfDownloader(Context appContext) {
        this.appContext = appContext;
    }

    public void handlePdfDownload(Activity activity, @Nullable String url, @Nullable RecipeGetter recipeGetter) {
        // A null getter, a null URL or an empty URL does nothing: no receiver is registered and no
        // download is queued.
        if (recipeGetter != null && url != null && !url.equals("")) {
            startDownloadingPdf(activity, url, recipeGetter);
        }
    }

    private void startDownloadingPdf(Activity activity, String url, RecipeGetter recipeGetter) {
        Recipe recipe = recipeGetter.getRecipe();
        if (recipe != null) {
            // The completion receiver is registered only if openAfterDownload was enabled before
            // this call; otherwise the file is just saved. It is registered once, with the
            // activity of the latest download.
            if (openAfterDownload) {
                // Unregistering first keeps the receiver registered with at most one activity at a
                // time.
                unregisterReceiver();
                receiverContext = activity;
                activity.registerReceiver(attachmentDownloadCompleteReceive, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            Uri uri = Uri.parse(url);
            downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The type comes from the URL's extension and is null when the extension has no known
            // type.
            request.setMimeType(getMimeType(uri.toString()));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file name is the recipe title plus ".pdf", e.g. title "Apple Pie" gives "<cache
            // dir>/Apple Pie.pdf"; a "/" in the title becomes "_", so the file stays in that folder.
            request.setDestinationUri(Uri.fromFile(new File(appContext.getExternalCacheDir(), recipe.getTitle().replace('/', '_') + ".pdf")));
            pdfEnqueue = downloadManager.enqueue(request);
        }
    }

    /**
     * For example, a URL ending in .pdf gives the extension pdf, which the platform map turns into
     * application/pdf.
     */
    private String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    BroadcastReceiver attachmentDownloadCompleteReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                openDownloadedAttachment(context, downloadId);
            }
        }
    };

    private void openDownloadedAttachment(final Context context, final long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // Nothing opens when the id is not found, the status is anything but successful, or no
        // local URI is recorded; the cursor is closed in each case.
        if (cursor.moveToFirst()) {
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String downloadLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String downloadMimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            if ((downloadStatus == DownloadManager.STATUS_SUCCESSFUL) && downloadLocalUri != null) {
                openDownloadedAttachment(context, downloadLocalUri, downloadMimeType);
            }
        }
        cursor.close();
    }

    private void openDownloadedAttachment(final Context context, String attachmentUri, final String attachmentMimeType) {
        // Get Content Uri.
        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
        openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A download saved to a file destination has a file URI; getPath turns it into a plain
        // path for the File and decodes escapes, e.g. %20 becomes a space.
        attachmentUri = Uri.parse(attachmentUri).getPath();
        // The content URI plus the read grant lets the viewer app read a file in this app's cache
        // directory; the authority must match a FileProvider declared by the app.
        Uri uri = FileProvider.getUriForFile(context, "de.cyrodex.android.rezeptideen", new File(attachmentUri));
        openFileIntent.setDataAndType(uri, attachmentMimeType);

        try {
            context.startActivity(openFileIntent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the type, the user sees a toast instead of a crash.
            Toast.makeText(context, R.string.recipe_open_app_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Also resets openAfterDownload, so the next download is only saved unless it is enabled
     * again, and unregisters the completion receiver from its activity.
     */
    public void release() {
        if(permissionsSubscription != null && !permissionsSubscription.isUnsubscribed()){
            permissionsSubscription.unsubscribe();
            permissionsSubscription = null;
        }
        openAfterDownload = false;
        unregisterReceiver();
    }

    private void unregisterReceiver() {
        // Skipped when nothing is registered, so release can be called repeatedly; unregistering a
        // receiver that is not registered would throw.
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(attachmentDownloadCompleteReceive);
            receiverContext = null;
        }
    }

    /**
     * Affects only the next handlePdfDownload; setting false leaves a registered receiver in place
     * until release.
     */
    public void openAfterDownload(boolean openAfterDownload) {
        this.openAfterDownload = openAfterDownload;
    }
}
