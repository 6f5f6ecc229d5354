package com.cyrodex.recipes;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class RecipesFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stays zero until set, so the pager shows no pages.
     */
    private int recipesCount = 0;

    public RecipesFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public RecipesFragmentPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        recipesCount = count;
    }

    @Override
    public Parcelable saveState() {
        final Bundle bundle = (Bundle) super.saveState();
        // With "states" null, restoreState finds no saved fragment states, and getItem creates
        // every page anew. A pager without pages or fragments gets no bundle from the base class.
        if (bundle != null) {
            bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
        }
        return bundle;
    }

    @Override
    public Fragment getItem(int position) {
        return RecipeFragment.newInstance(position, getCount());
    }

    @Override
    public int getCount() {
        return recipesCount;
    }

    /**
     * Method for updating maximum recipe possible positions
     *
     * @param count the new count to use
     */
    public void updateRecipeCount(final int count) {
        // A ViewPager only sees the new count after notifyDataSetChanged.
        recipesCount = count;
    }
}
