/*
 * Drives a page indicator for a ViewPager: a title such as "n separator m", plus left and right
 * arrows that move the pager one page with smooth scrolling. The constructor binds the views
 * through ButterKnife and wires the arrows. Callers then push the current index and the page count
 * through notifyChanges, which recomputes visibility and the title. onDestroy drops the pager and
 * container references, so the arrows, notifyChanges and show or hide must not be used after it.
 */
package com.cyrodex.recipes.recipescards;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.R;

public class RecipesIndicator {

    private ViewPager viewPager;

    @InjectView(R.id.sliderContainer)
    ViewGroup sliderContainer;

    public ViewGroup getSliderContainer() {
        return sliderContainer;
    }

    @InjectView(R.id.recipeOrderedNumber)
    TextView titleTextView;

    @InjectView(R.id.recipeSliderLeftArrow)
    View previous;

    @InjectView(R.id.recipeSliderRightArrow)
    View next;

    /**
     * count is the number of pages and current is the zero-based page index; notifyChanges is the
     * only place that sets them.
     */
    int count;
    int current;

    public RecipesIndicator(final View view, final ViewPager viewPager) {
        ButterKnife.inject(this, view);
        this.viewPager = viewPager;
        attachClicks();
    }

    private void attachClicks() {
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index may go to -1 or past the last page; the ViewPager clamps it to a valid
                // page.
                RecipesIndicator.this.viewPager.setCurrentItem(RecipesIndicator.this.viewPager.getCurrentItem() - 1, true);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecipesIndicator.this.viewPager.setCurrentItem(RecipesIndicator.this.viewPager.getCurrentItem() + 1, true);
            }
        });
    }

    public void notifyChanges(final int current, final int count) {
        this.current = current;
        this.count = count;
        invalidateNavigation();
    }

    public void showIndiciator() {
        // Uses the count from the last notifyChanges, so before any call (count 0) this hides the
        // container instead.
        if (count > 0) sliderContainer.setVisibility(View.VISIBLE);
        else hideIndicator();
    }

    public void hideIndicator() {
        sliderContainer.setVisibility(View.INVISIBLE);
    }

    private void invalidateNavigation() {

        if (count > 0) {
            sliderContainer.setVisibility(View.VISIBLE);

            // next and previous
            next.setVisibility(current < count -1 && count > 0 ? View.VISIBLE : View.INVISIBLE);
            // With current 2 and count 3, next is hidden because 2 < 2 fails, and previous is
            // shown because current is not 0.
            previous.setVisibility(current == 0 || count <= 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            // GONE removes the container from layout, while hideIndicator's INVISIBLE keeps its
            // space.
            sliderContainer.setVisibility(View.GONE);
        }

        // The title is one-based: current 0 with count 5 gives "1 separator 5". This runs even
        // with zero pages, which gives "1 separator 0".
        changeTitle(getTitleForIndicator(current + 1, count));
    }

    private void changeTitle(String newTitle) {
        titleTextView.setText(newTitle);
    }

    protected String getTitleForIndicator (final int current, final int count) {
        // The separator comes from a string resource through the pager's context, so viewPager
        // must still be set.
        return current + " " + viewPager.getContext().getString(R.string.numeration_separator) + " " + count;
    }

    public void onDestroy () {
        viewPager = null;
        sliderContainer = null;
    }
}
