/*
 * Shows the occasions as a grid inside the drawer layout and opens matching search results when
 * one is tapped. onCreate inflates into the base class's container, binds the views and attaches
 * an adapter backed by the occasions list. It then starts parsing the occasions.xml asset: parsed
 * items are appended on the main thread, and the adapter is refreshed once the stream completes.
 * The subscription is kept so onDestroy can cancel it. Back starts SpinnerActivity in a fresh task
 * instead of returning to the previous screen.
 */
package com.cyrodex.recipes.occasions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.Occasion;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;

import java.io.InputStream;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OccasionsActivity extends BaseDrawerActivity {
    GridView gridView;
    Subscription subscription;
    /**
     * The adapter is built on this same list instance, so items appended here appear once the
     * adapter is notified.
     */
    private ArrayList<Occasion> occasions = new ArrayList<Occasion>();
    private OccasionsAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_occasions, container);
        // Injection must follow the inflate so that gridView exists before setAdapter below; it
        // also wires the item click listener.
        ButterKnife.inject(this, container);
        adapter = new OccasionsAdapter(this, occasions);
        gridView.setAdapter(adapter);
        // Runs after the adapter is set, so the completion callback has an adapter to refresh.
        parseOccasionsFromXml();
    }

    void parseOccasionsFromXml() {
        try {
            InputStream is = getAssets().open("occasions.xml");
            OccasionsXmlParser parser = new OccasionsXmlParser();
            // Parsing runs on the io scheduler and results arrive on the main thread, so onNext
            // changes the adapter's list only from the UI thread.
            subscription = parser.parse(is).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Occasion>() {
                        @Override public void onCompleted() {
                            // The refresh happens once at the end rather than per item; onError
                            // does not refresh the adapter.
                            adapter.notifyDataSetChanged();
                        }

                        @Override public void onError(Throwable e) {
                            Timber.e(e, "occasion subscription failed");
                        }

                        @Override public void onNext(Occasion occasion) {
                            occasions.add(occasion);
                        }
                    });
        } catch (Exception e) {
            Timber.e(e, "occasions parsing error");
        }
    }

    @Override protected void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override protected int getBottomBarSelection() {
        return BottomBarItems.OCCASIONS.id;
    }

    @Override protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_occasions);
    }

    /**
     * The grid's adapter returns the Occasion at this index. Its id and title go to
     * SearchResultsActivity as the "occasion" and "occasionTitle" extras, together with the
     * analytics path keyed by the ga_path string.
     */
    void occasionItemClick(int position) {
        Occasion occasion = (Occasion)gridView.getItemAtPosition(position);
        Intent intent = new Intent(this, SearchResultsActivity.class);
        intent.putExtra("occasion", occasion.getId());
        intent.putExtra("occasionTitle", occasion.getTitle());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(getString(R.string.ga_path), AnalyticsPath.OCCASION);
        startActivity(intent);
        overridePendingTransition(R.anim.push_in, R.anim.push_out);
    }

    /**
     * Does not call super, so back is not a plain finish. Starting SpinnerActivity with NEW_TASK
     * and CLEAR_TASK clears the current task, this activity included.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
