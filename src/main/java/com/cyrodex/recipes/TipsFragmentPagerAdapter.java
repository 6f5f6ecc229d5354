/*
 * Shows one tip fragment per TipBlock in a view pager, in ascending sort order. The constructor
 * sorts the given array in place. The caller's array is therefore reordered too, and getItem and
 * getCount index into that sorted array.
 */
package com.cyrodex.recipes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyrodex.recipes.model.recipe.tips.TipBlock;
import com.cyrodex.recipes.recipedetails.RecipeDetailsTipsFragment;

import java.util.Arrays;
import java.util.Comparator;

public class TipsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final TipBlock[] tipBlocks;

    public TipsFragmentPagerAdapter(final FragmentManager fragmentManager, final TipBlock[] tipBlocks) {
        super(fragmentManager);
        this.tipBlocks = tipBlocks;
        //sort tips by sort order field
        Arrays.sort(tipBlocks, new Comparator<TipBlock>() {
            @Override
            public int compare(TipBlock lhs, TipBlock rhs) {
                // Integer.compare gives the sign without the overflow that subtracting extreme
                // sort orders could cause. Arrays.sort keeps blocks with equal orders in their
                // given sequence.
                return Integer.compare(lhs.getSortOrder(), rhs.getSortOrder());
            }
        });
    }

    @Override
    public Fragment getItem(int position) {
        return RecipeDetailsTipsFragment.newInstance(tipBlocks[position]);
    }

    @Override
    public int getCount() {
        return tipBlocks.length;
    }
}
