/*
 * Backs the favorites RecyclerView. It inflates search-result rows and binds each Favorite through
 * FavoriteViewHolder. Clicks go to optional listeners with the bound position. updateAdapter swaps
 * the list and notifies a full change, and the registered data observer then shows or hides the
 * empty view. Context and activity are held weakly and handed to each new holder.
 */
package com.cyrodex.recipes.favorites;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.OnItemLongClick;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.UpdateAdapter;
import com.cyrodex.recipes.video.OnItemClick;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter for the favorites list. Rows use the search result row layout; clicks and long clicks
 * are passed on with the row position, and the empty view shows while there are no favorites.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoriteViewHolder> implements UpdateAdapter<Favorite> {
    /**
     * A weak reference, so the adapter does not keep the screen alive; get() can return null once
     * it is collected.
     */
    protected final WeakReference<Context> context;
    private final WeakReference<FragmentActivity> fragmentActivity;
    protected LayoutInflater mInflater;
    private final Picasso picassoPersist;
    private final Picasso picassoGlobal;
    private final ConnectionStateMonitor connectionState;
    protected List<Favorite> objects;
    private TextView emptyView;
    private OnItemLongClick longClickListener;
    private OnItemClick clickListener;

    public FavoritesAdapter(final Context context, final BaseDrawerActivity activity, final List<Favorite> favorites,
                            Picasso picassoPersist, Picasso picassoGlobal, ConnectionStateMonitor connectionState) {
        this.context = new WeakReference<Context>(context);
        this.fragmentActivity = new WeakReference<FragmentActivity>(activity);
        // The inflater is taken from the activity, so rows are inflated with the activity's theme.
        this.mInflater = LayoutInflater.from(activity);
        this.objects = favorites;
        this.picassoPersist = picassoPersist;
        this.picassoGlobal = picassoGlobal;
        this.connectionState = connectionState;
        // notifyDataSetChanged is final, so the empty view follows every change through an
        // observer.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only full-change notifications reach here. Item-range notifications such as
                // notifyItemRemoved leave the empty view as it was.
                updateEmptyView();
            }
        });
    }

    public void setEmptyView(TextView emptyView) {
        this.emptyView = emptyView;
        // Updated at once so the view is right even before the first data change.
        updateEmptyView();
    }

    public void setLongClickListener(OnItemLongClick longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnClickListener(OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    public Favorite getItemAtPosition(int position) {
        return objects.get(position);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View recipeLayout = mInflater.inflate(R.layout.list_item_search_result, viewGroup, false);
        // The holder receives whatever the weak references hold now, which may be null if the
        // screen is gone.
        return new FavoriteViewHolder(context.get(), fragmentActivity.get(), (LinearLayout) recipeLayout,
                picassoGlobal, picassoPersist, connectionState);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder viewHolder, final int position) {
        // The listeners below capture this bind-time position. The row's position after later
        // moves is used only after the row is bound again.
        viewHolder.bind(objects.get(position), position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // A null listener makes the click a no-op.
                    clickListener.onItemClick(v, position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false without a listener, so the long click is not consumed.
                return longClickListener != null && longClickListener.onItemLongClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also shows the empty view.
        return objects != null ? objects.size() : 0;
    }

    @Override
    public void updateAdapter(final List<Favorite> favorites) {
        // The given list is used as-is, not copied, so later changes to it show up on the next
        // bind.
        this.objects = favorites;
        notifyDataSetChanged();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
