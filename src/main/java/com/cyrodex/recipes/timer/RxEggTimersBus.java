package com.cyrodex.recipes.timer;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxEggTimersBus {

	/**
	 * BehaviorSubject replays the latest count to each new subscriber; the serialized wrapper lets
	 * send be called from any thread.
	 */
	private final Subject<Integer, Integer> bus = new SerializedSubject<>(BehaviorSubject.create());

	public void send(Integer timerCount) {
		bus.onNext(timerCount);
	}

	public Observable<Integer> toObservable() {
		// Subscription and the replayed value run on the computation scheduler; later values
		// arrive on the thread that calls send.
		return bus.subscribeOn(Schedulers.computation());
	}
}
