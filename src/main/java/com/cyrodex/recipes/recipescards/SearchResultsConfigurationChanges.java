/*
 * Keeps the search results view in step with the chosen layout across new results and
 * configuration changes; that view is either a RecyclerView list or a ViewPager overview with its
 * indicator container. switchType holds the layout the user chose, while the layout actually shown
 * is read from the RecyclerView's visibility. onSearchCompleted reconciles the two, feeds the
 * results to whichever layout is now shown, and then restores the list scroll and the pager page.
 * The pager and the slider container are held weakly, so each use depends on those views still
 * being alive.
 */
package com.cyrodex.recipes.recipescards;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrodex.recipes.RecipesFragmentPagerAdapter;
import com.cyrodex.recipes.SwitchListsActionBarImpl;
import com.cyrodex.recipes.SwitchListsActionBarImpl.Type;
import com.cyrodex.recipes.UpdateAdapter;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.recipesearch.SearchRecipeConfigurationChanges;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultsConfigurationChanges extends SearchRecipeConfigurationChanges implements SearchResultsInterface {

    protected final RecipesIndicator recipesIndicator;
    protected WeakReference<ViewPager> viewPager;
    private WeakReference<ViewGroup> sliderContainer;

    protected SwitchListsActionBarImpl.Type switchType;

    /**
     * The page to return to after results arrive; -1 keeps the pager's current page. It starts at
     * 0 until setFirstVisibleInPager is called.
     */
    protected int firstVisibleInPager;

    /**
     * The helper receives this from a field initializer, before the constructor body has run.
     */
    private SearchResultsInstanceRestoring searchResultsInstanceRestoring = new SearchResultsInstanceRestoring(this);


    public SearchResultsConfigurationChanges(final String url, final ViewPager viewPager, final RecyclerView recyclerView,
                                             final RecipesIndicator recipesIndicator, View view) {
        super(url, recyclerView);
        this.viewPager = new WeakReference<>(viewPager);
        this.sliderContainer = new WeakReference<>(recipesIndicator.getSliderContainer());
        this.recipesIndicator = recipesIndicator;
        ButterKnife.inject(this, view);
        // Starting from the layout already shown means the first onSearchCompleted toggles nothing
        // unless switchClick has changed switchType.
        switchType = getVisibleLayout();
    }


    @Override
    public void onSearchCompleted(List<RecipeSearchResult> results) {
        // Visibility and adapters are updated first so that scrolling and paging act on the layout
        // that is now shown.
        applyVisibility(results);
        scrollListTo();
        setPageTo();
    }

    protected void setPageTo() {
        PagerAdapter pagerAdapter = viewPager.get().getAdapter();
        if (null != pagerAdapter) {
            int targetItem = viewPager.get().getCurrentItem();
            // With firstVisibleInPager -1 and the pager on page 3, the target stays 3.
            targetItem = firstVisibleInPager != -1 ? firstVisibleInPager : targetItem;
            // jump to another page first so that the pager refreshes the target page
            int temporaryItem = pagerAdapter.getCount() - 1 != targetItem ? pagerAdapter.getCount() - 1 : 0;
            viewPager.get().setCurrentItem(temporaryItem, false);
            // Unlike the jump before it, this call uses the pager's default smooth scroll.
            viewPager.get().setCurrentItem(targetItem);
        }
    }
    protected void applyVisibility(List<RecipeSearchResult> list) {
        final Type currentVisibleLayout = getVisibleLayout();
        // switch pressed
        if (currentVisibleLayout != switchType) {
            ArrayList<View> itemsToHide = getViewsByType(currentVisibleLayout);
            ArrayList<View> itemsToShow = getViewsByType(switchType);
            if (null != itemsToShow) {
                for (final View item : itemsToShow) {
                    // Null entries are skipped because the weak references may already be cleared.
                    if (item != null)
                    item.setVisibility(View.VISIBLE);
                }
            }
            if (null != itemsToHide) {
                for (final View item : itemsToHide) {
                    if (item != null)
                    item.setVisibility(View.GONE);
                }
            }
        } else {
            // just new results or no results
            final ArrayList<View> views = getViewsByType(switchType);
            if (null != views) {
                for (final View view : views) {
                    if ((view != null) && (view.getVisibility() != View.VISIBLE))
                        view.setVisibility(View.VISIBLE);
                }
            }

        }

        // The layout is read again after toggling, so the data and the indicator go to the layout
        // now shown.
        if (getVisibleLayout() == Type.LIST) {
            ((UpdateAdapter) recyclerView.get().getAdapter()).updateAdapter(list);
        } else {
            // The pager adapter receives only the size, so list must not be null on this path.
            // notifyDataSetChanged then rebuilds the pages.
            RecipesFragmentPagerAdapter adapter = (RecipesFragmentPagerAdapter) viewPager.get().getAdapter();
            adapter.updateRecipeCount(list.size());
            adapter.notifyDataSetChanged();
        }

        if (getVisibleLayout() == Type.LIST) {
            recipesIndicator.hideIndicator();
        } else {
            // Empty or null results hide the indicator even in the overview layout.
            if (null != list && list.size() > 0) recipesIndicator.showIndiciator();
            else recipesIndicator.hideIndicator();
        }
    }

    private Type getVisibleLayout() {
        // Any state other than VISIBLE, either INVISIBLE or GONE, counts as the overview.
        return recyclerView.get().getVisibility() == View.VISIBLE ? Type.LIST : Type.OVERVIEW;
    }

    private ArrayList<View> getViewsByType(final Type type) {
        ArrayList<View> items = null;
        // A Type without a case gives null, which the callers check for.
        switch (type) {
            case LIST:
                items = new ArrayList<>();
                items.add(recyclerView.get());
                break;
            case OVERVIEW:
                items = new ArrayList<>();
                items.add(sliderContainer.get());
                items.add(viewPager.get());
                break;
        }
        return items;
    }
    private Type flipCurrentSwitchType() {
        // Flips switchType, which can differ from the layout currently shown.
        return switchType == Type.LIST ? Type.OVERVIEW : Type.LIST;
    }

    public static Type getRestoredSwitchType(final Bundle bundle, final String key) {
        // Casts whatever is stored under the key, giving null when the key is absent.
        return (Type) bundle.get(key);
    }

    public int getCurrentItemInPager() {
        return viewPager.get().getCurrentItem();
    }

    @Override
    public void switchClick(Type type) {
        // Only records the choice; the visible views change on the next onSearchCompleted.
        switchType = type;
    }

    @Override
    public void saveInstance(Bundle bundle, List<RecipeSearchResult> searchResultList) {
        super.saveInstance(bundle, searchResultList);
        searchResultsInstanceRestoring.saveInstance(bundle, searchResultList);
    }

    @Override
    public void restoreInstance(Bundle bundle) {
        // The helper restores before super, which is the reverse of the order used in
        // saveInstance.
        searchResultsInstanceRestoring.restoreInstance(bundle);
        super.restoreInstance(bundle);
    }

    public void flipSwitch(SwitchListsActionBarImpl switchListsActionBar) {
        // Changes only the icon; switchType itself is left unchanged.
        switchListsActionBar.changeSwitchIcon(flipCurrentSwitchType());
    }

    public Type getSwitchType() {
        return switchType;
    }

    public void setSwitchType(Type type) {
        switchType = type;
    }

    public void setFirstVisibleInPager(int firstVisibleInPager) {
        this.firstVisibleInPager = firstVisibleInPager;
    }
}
