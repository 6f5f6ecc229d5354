/*
 * RecyclerView adapter that shows recipe search results in RecipeViewHolder rows inflated from one
 * layout. Each bind swaps the holder's share-bar subscription in a composite, removing the one
 * from before the bind and adding the one after it, and recycling removes it again, so the
 * composite follows the rows that are bound. When the adapter is detached from its RecyclerView,
 * onDestroy clears the composite and calls onDestroy on the holders around the visible range.
 * updateAdapter replaces the list and redraws every row.
 */
package com.cyrodex.recipes.recipesearch;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.UpdateAdapter;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SearchRecipeAdapter extends RecyclerView.Adapter<RecipeViewHolder> implements UpdateAdapter<RecipeSearchResult> {
    /**
     * Held weakly; get() can return null, and that value is passed unchanged to each new holder.
     */
    protected final WeakReference<Context> context;
    protected LayoutInflater mInflater;
    protected Picasso picasso;
    protected List<RecipeSearchResult> objects;
    /**
     * Collects the share-bar subscriptions of the bound holders so they can all be ended at once
     * in onDestroy.
     */
    protected CompositeSubscription rxShareBareVisibilitySubscriptions = new CompositeSubscription();
    private WeakReference<FragmentActivity> fragmentActivity;

    /**
     * context is handed to the holders. The activity is used for inflation and click handling.
     */
    public SearchRecipeAdapter(final Context context, final BaseDrawerActivity activity, final List<RecipeSearchResult> recipes, Picasso picasso) {
        objects = recipes;
        this.context = new WeakReference<Context>(context);
        mInflater = LayoutInflater.from(activity);
        this.picasso = picasso;
        fragmentActivity = new WeakReference<FragmentActivity>(activity);
        Timber.d("Rx %s", this.toString());
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed so the root's layout params are read.
        final View recipeLayout = mInflater.inflate(R.layout.list_item_search_result, viewGroup, false);
        final RecipeViewHolder viewHolder = new RecipeViewHolder(context.get(), fragmentActivity.get(), (LinearLayout) recipeLayout, picasso);
        viewHolder.setConfirmationOnUnShare(true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecipeViewHolder viewHolder, final int position) {
        Timber.d("Rx %s onBindViewHolder", toString());
        // Reading the subscription before and after bind lets a holder replace it during bind
        // without the composite keeping the old one; with RecipeViewHolder both reads return null
        // and nothing changes.
        Subscription oldSubscription = viewHolder.getShareBarVisibilityBusSubscription();
        if (oldSubscription != null) {
            // CompositeSubscription.remove also unsubscribes the subscription it removes.
            rxShareBareVisibilitySubscriptions.remove(oldSubscription);
        }
        viewHolder.bind(objects.get(position), position);
        Subscription newSubscription = viewHolder.getShareBarVisibilityBusSubscription();
        if (newSubscription != null) {
            rxShareBareVisibilitySubscriptions.add(newSubscription);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built or updated with null.
        return objects != null ? objects.size() : 0;
    }

    @Override
    public void onViewRecycled(final RecipeViewHolder viewHolder) {

        if (viewHolder != null) {
            Timber.d("View recycled holder: %s", viewHolder.toString());
            rxShareBareVisibilitySubscriptions.remove(viewHolder.getShareBarVisibilityBusSubscription());
            viewHolder.onUnbind();
        }
        super.onViewRecycled(viewHolder);
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Timber.d("Rx onDetachedFromRecyclerView");
        onDestroy(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(final RecipeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Timber.d("Rx onViewDetachedFromWindow");
    }

    /**
     * Requires a LinearLayoutManager, otherwise the cast fails. Subscriptions are unsubscribed and
     * the cleared set tracks the binds of a list the adapter is attached to later.
     */
    public void onDestroy(final RecyclerView recyclerView) {
        Timber.d("Rx onDestroy");
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int visibleChildStart = linearLayoutManager.findFirstVisibleItemPosition();
        final int visibleChildEnd = linearLayoutManager.findLastVisibleItemPosition();

        // clear unsubscribes every held subscription but leaves the composite open for later adds.
        rxShareBareVisibilitySubscriptions.clear();

        // Also visits one row past each visible end, e.g. with rows 3 to 7 visible it checks 2 to
        // 8; positions without a holder return null and are skipped.
        for (int pos = visibleChildStart - 1; pos <= visibleChildEnd + 1; pos++) {
            final RecipeViewHolder child = (RecipeViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (child != null) {
                child.onDestroy();
                Timber.d("viewHolder de1stroy %s", child.toString());
            }
        }
    }

    @Override
    public void updateAdapter(final List<RecipeSearchResult> recipeSearchResults) {
        this.objects = recipeSearchResults;
        // notifyDataSetChanged rebinds every visible row, so each bound row reads the new list.
        this.notifyDataSetChanged();
    }
}
