/*
 * Search adapter variant with a count header on the first row. Position 0 gets the COUNT view
 * type, is inflated from a header layout and uses RecipeWithCountViewHolder, which binds its
 * recipe like any other row and also writes the list size into a text view. All other positions
 * use the parent's normal rows. Before each bind the header holder receives the adapter's current
 * list, so its count follows updateAdapter.
 */
package com.cyrodex.recipes.recipesearch;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchRecipeCountAdapter extends SearchRecipeAdapter {

    /**
     * The parent's field of the same name is private, so the same activity is stored again here
     * for creating header holders.
     */
    private WeakReference<FragmentActivity> fragmentActivity;

    public SearchRecipeCountAdapter(final Context context, final BaseDrawerActivity activity, final List<RecipeSearchResult> recipes, final Picasso picasso) {
        super(context, activity, recipes, picasso);
        fragmentActivity = new WeakReference<FragmentActivity>(activity);
    }

    @Override
    public int getItemViewType(final int position) {
        // Only the first item is the header, e.g. with five results positions 0 to 4 give COUNT,
        // NORMAL, NORMAL, NORMAL, NORMAL; row 0 still shows the first recipe.
        return position == 0 ? ViewTypes.COUNT.getValue() : ViewTypes.NORMAL.getValue();
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        if (ViewTypes.fromValue(viewType) == ViewTypes.COUNT) {
            final LinearLayout recipeLayout = (LinearLayout) mInflater.inflate(R.layout.list_item_search_result_with_result_count, viewGroup, false);
            // The header holder gets the adapter's current list at creation; onBindViewHolder sets
            // it again on every bind.
            return new RecipeWithCountViewHolder(context.get(), fragmentActivity.get(), recipeLayout, picasso, objects);
        } else {
            return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecipeViewHolder viewHolder, final int position) {
        // A reused header holder counts the list the adapter shows now.
        if (viewHolder instanceof RecipeWithCountViewHolder) {
            ((RecipeWithCountViewHolder) viewHolder).objects = objects;
        }
        super.onBindViewHolder(viewHolder, position);
    }

    protected enum ViewTypes {
        COUNT(0), NORMAL(1);

        private final int viewType;

        private ViewTypes(final int viewType) {
            this.viewType = viewType;
        }

        public int getValue() {
            return viewType;
        }

        /**
         * Unknown values fall back to NORMAL, so an unexpected view type still produces a plain
         * row.
         */
        public static ViewTypes fromValue(final int value) {
            for (final ViewTypes type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return NORMAL;
        }
    }

    /**
     * Header holder; countTextView is set by its injector from the countView id.
     */
    public static class RecipeWithCountViewHolder extends RecipeViewHolder {

        TextView countTextView;

        /**
         * The adapter's list, given at creation and again at each bind.
         */
        private List objects;

        protected RecipeWithCountViewHolder(final Context context, final FragmentActivity activity, final LinearLayout layout, final Picasso picasso, final List<RecipeSearchResult> objects) {
            super(context, activity, layout, picasso);
            this.objects = objects;
        }

        @Override
        public void bind(final RecipeSearchResult changedRecipe, final int finalPosition) {
            super.bind(changedRecipe, finalPosition);
            // Counts the list set at creation or at the last bind, e.g. 24 results put 24 into the
            // header string; a header that is not rebound after updateAdapter keeps showing the
            // old count.
            countTextView.setText(context.get().getString(R.string.search_recipe_results_header_label, objects.size()));
        }

        @Override
        protected void prepareSeparator(final int positionNormal) {
            // Passes 1 whatever position it receives.
            super.prepareSeparator(1);
        }
    }
}
