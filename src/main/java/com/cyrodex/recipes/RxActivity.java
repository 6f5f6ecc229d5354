package com.cyrodex.recipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyrodex.recipes.spinner.ShakeEventListener;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * AppCompatActivity that publishes its lifecycle as a stream of ActivityEvents, so subscriptions
 * can end with the screen, and that receives the shakes its ShakeEventListener detects.
 */
public abstract class RxActivity extends AppCompatActivity implements ShakeEventListener.OnShakeListener {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Replays the latest event to each new subscriber, then every later one.
     */
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public void onShake() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
