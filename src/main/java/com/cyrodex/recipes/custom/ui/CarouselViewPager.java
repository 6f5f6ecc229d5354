package com.cyrodex.recipes.custom.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The card pager of the results screens. It tells its pages when the pager itself is shown or
 * hidden (the list/cards switch), so they can bring their state up to date.
 */
public class CarouselViewPager extends ViewPager {

    /**
     * A page that wants to know when the pager becomes visible or hidden.
     */
    public interface VisibilityChangeInterface {
        void onViewPagerVisibilityChange(boolean isPageVisible);
    }

    /**
     * A host that holds a CarouselViewPager (null when its pager is a plain one).
     */
    public interface CaruselViewPagerInterface {
        CarouselViewPager getCarouselViewPager();
    }

    private final List<VisibilityChangeInterface> visibilityChangeListeners = new ArrayList<>();

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addVisibilityChangeListener(VisibilityChangeInterface listener) {
        if (!visibilityChangeListeners.contains(listener)) {
            visibilityChangeListeners.add(listener);
        }
    }

    public void removeVisibilityChangeListener(VisibilityChangeInterface listener) {
        visibilityChangeListeners.remove(listener);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            // A copy: a listener may remove itself while being told.
            for (VisibilityChangeInterface listener : new ArrayList<>(visibilityChangeListeners)) {
                listener.onViewPagerVisibilityChange(visibility == View.VISIBLE);
            }
        }
    }
}
