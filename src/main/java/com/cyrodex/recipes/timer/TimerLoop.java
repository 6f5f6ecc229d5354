package com.cyrodex.recipes.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import com.cyrodex.recipes.data.EggTimerDao;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Runs the egg timer countdowns for the whole app, on the main thread: a tick whenever a running
 * timer shows another second. It holds the wake lock and keeps AlarmService started while timers run, keeps the
 * ongoing notification up to date, raises the alert of a finished timer, saves elapsed time and
 * sends the number of running timers on RxEggTimersBus.
 */
@Singleton
public class TimerLoop {

	static final long TICK_MS = 1000;

	@Inject
	EggTimerDao eggTimerDao;

	@Inject
	PowerManager.WakeLock wakeLock;

	@Inject
	RxEggTimersBus eggTimersBus;

	@Inject
	Context context;

	public interface TickListener {
		void onTimersChanged();
	}

	private final List<TimerEntity> runningTimers = new ArrayList<>();
	/**
	 * Per running timer id: the clock time (SystemClock.elapsedRealtime) at which it would have had
	 * no time elapsed.
	 */
	private final Map<Integer, Long> origins = new HashMap<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AlarmService alarmService;
	private TickListener tickListener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			boolean finished = false;
			for (TimerEntity timer : new ArrayList<>(runningTimers)) {
				updateElapsed(timer);
				if (timer.getRemainingTimeMs() == 0) {
					runningTimers.remove(timer);
					// A finished timer is ready for its next run at its full time.
					timer.setElapsedTimeMs(0);
					eggTimerDao.updateObject(timer);
					Timber.d("Timer finished: %s %s", timer.getName(), timer.getDefaultTime());
					if (alarmService != null) {
						alarmService.timerCompletedNotification(timer);
					}
					finished = true;
				}
			}
			changed(finished);
		}
	};

	@Inject
	public TimerLoop() {
	}

	public void setAlarmService(AlarmService alarmService) {
		this.alarmService = alarmService;
		changed(false);
	}

	public void setTickListener(TickListener tickListener) {
		this.tickListener = tickListener;
	}

	public void removeTickListener(TickListener tickListener) {
		if (this.tickListener == tickListener) {
			this.tickListener = null;
		}
	}

	public boolean isTimerRunning(TimerEntity timerEntity) {
		return find(timerEntity.getId()) != null;
	}

	/**
	 * The running instance of a timer read again from the database, or the given one.
	 */
	public TimerEntity current(TimerEntity timerEntity) {
		TimerEntity running = find(timerEntity.getId());
		return running != null ? running : timerEntity;
	}

	/**
	 * Runs the timer on from its elapsed time; a finished one starts again at its full time.
	 */
	public void start(TimerEntity timerEntity) {
		if (isTimerRunning(timerEntity)) {
			return;
		}
		if (timerEntity.getRemainingTimeMs() == 0) {
			timerEntity.setElapsedTimeMs(0);
		}
		origins.put(timerEntity.getId(), SystemClock.elapsedRealtime() - timerEntity.getElapsedTimeMs());
		runningTimers.add(timerEntity);
		changed(true);
	}

	/**
	 * Stops the timer where it is and saves its elapsed time.
	 */
	public void stop(TimerEntity timerEntity) {
		TimerEntity running = find(timerEntity.getId());
		if (running == null) {
			return;
		}
		updateElapsed(running);
		runningTimers.remove(running);
		eggTimerDao.updateObject(running);
		changed(true);
	}

	/**
	 * Starts the timer again at its full time.
	 */
	public void restart(TimerEntity timerEntity) {
		TimerEntity timer = current(timerEntity);
		runningTimers.remove(timer);
		timer.setElapsedTimeMs(0);
		eggTimerDao.updateObject(timer);
		start(timer);
	}

	private TimerEntity find(int id) {
		for (TimerEntity timer : runningTimers) {
			if (timer.getId() == id) {
				return timer;
			}
		}
		return null;
	}

	private void updateElapsed(TimerEntity timer) {
		timer.setElapsedTimeMs(Math.min(timer.getBaseTimeMs(), SystemClock.elapsedRealtime() - origins.get(timer.getId())));
	}

	/**
	 * Time until the next running timer shows another second (or finishes), at most TICK_MS.
	 */
	private long nextTickDelay() {
		long delay = TICK_MS;
		long now = SystemClock.elapsedRealtime();
		for (TimerEntity timer : runningTimers) {
			long remaining = timer.getBaseTimeMs() - (now - origins.get(timer.getId()));
			delay = Math.min(delay, (Math.max(1, remaining) - 1) % TICK_MS + 1);
		}
		return delay;
	}

	private void changed(boolean countChanged) {
		boolean running = !runningTimers.isEmpty();
		if (running && !wakeLock.isHeld()) {
			wakeLock.acquire();
			// Started as well as bound, so the service and its notification outlive the screen.
			context.startService(new Intent(context, AlarmService.class));
		} else if (!running && wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (alarmService != null) {
			if (running) {
				alarmService.showNotification(runningTimers, this);
			} else {
				alarmService.stopForeground(true);
			}
		}
		if (countChanged) {
			eggTimersBus.send(runningTimers.size());
		}
		handler.removeCallbacks(tick);
		if (running) {
			handler.postDelayed(tick, nextTickDelay());
		}
		if (tickListener != null) {
			tickListener.onTimersChanged();
		}
	}
}
