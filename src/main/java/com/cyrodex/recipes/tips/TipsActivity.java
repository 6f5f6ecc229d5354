/*
 * Shows the tips once TipsLoader.init reports them loaded: a list backed by getTips, with the
 * empty view shown when that list is empty. On error, only the empty view is shown. The
 * subscription ends in onDestroy. Back clears the task and opens SpinnerActivity.
 */
package com.cyrodex.recipes.tips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.TipsLoader;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Lists the cooking tips TipsLoader loaded at the splash; init loads them first when the screen
 * opens without the splash. Back restarts at SpinnerActivity.
 */
public class TipsActivity extends BaseDrawerActivity {

    @InjectView(R.id.tipsListView)
    ListView tipsListView;

    @InjectView(R.id.tipsEmptyView)
    TextView tipsEmptyView;

    @Inject
    TipsLoader tipsLoader;

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_tips, container);
        // Binds from the activity's own view tree, which already includes the layout inflated into
        // the container above.
        ButterKnife.inject(this);

        subscription = tipsLoader.init(this).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean loaded) {
                // The adapter is built after init completes, so getTips is read only once loading
                // has finished.
                tipsListView.setAdapter(new ArrayAdapter<>(TipsActivity.this, R.layout.list_item_tip,
                        tipsLoader.getTips()));
                tipsListView.setEmptyView(tipsEmptyView);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // No adapter is set on failure, so the list stays blank and only the empty text
                // shows.
                tipsEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            // Ends the subscription so a late result does not touch the views of a destroyed
            // screen.
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_tips);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // Clearing the task removes this screen and anything under it, so SpinnerActivity becomes
        // the only screen; super.onBackPressed is not called.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
