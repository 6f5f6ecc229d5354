/*
 * Shows and hides one indeterminate progress bar, which is created on first use and reused, and
 * mirrors its state in a BehaviorSubject that starts at false. startLoading moves the bar into
 * whichever container it is given, so one controller can serve a new layout after a rebuild.
 * stopLoading only hides the bar, while stopAndHideLoading also detaches it from that container.
 */
package com.cyrodex.recipes;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Shows a progress indicator in a screen's content container while results load, and tells
 * subscribers whether it is showing.
 */
public class LoadingController {

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives late learns at once
     * whether loading is showing.
     */
    private final BehaviorSubject<Boolean> loadingVisible = BehaviorSubject.create(false);
    private View loadingView;

    @Inject
    public LoadingController() {
    }

    public LoadingController startLoading(Activity activity, ViewGroup container) {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(activity);
            progressBar.setId(R.id.loadingProgress);
            progressBar.setIndeterminate(true);
            loadingView = progressBar;
        }
        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere, so the bar leaves its old container first.
        if (loadingView.getParent() != container) {
            if (loadingView.getParent() != null) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }
            container.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingVisible.onNext(true);
        return this;
    }

    public Observable<Boolean> isLoadingVisibleObservable() {
        return loadingVisible.asObservable();
    }

    public void stopLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Emits false even when startLoading never ran, so subscribers always hear about a stop.
        loadingVisible.onNext(false);
    }

    public void stopAndHideLoading(ViewGroup container) {
        stopLoading();
        // Removes the bar only from the container it was given; if the bar sits elsewhere, it
        // stays there hidden.
        if (loadingView != null && loadingView.getParent() == container) {
            container.removeView(loadingView);
        }
    }
}
