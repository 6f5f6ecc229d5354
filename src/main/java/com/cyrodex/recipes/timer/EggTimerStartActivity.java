/*
 * Keeps a list of timers from EggTimerDao and shows it through EggTimerAdapter. Taps, long taps
 * and delete buttons go to the singleton TimerLoop, which owns running state. TimerLoop calls back
 * onTimersChanged on every change and tick so the rows redraw. Binding to AlarmService hands the
 * service to TimerLoop for notifications. Intents are handled after the list is loaded, because
 * starting a timer from an intent looks it up in that list.
 */
package com.cyrodex.recipes.timer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.DeleteItemInterface;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.annotations.EggTimer;
import com.cyrodex.recipes.data.EggTimerDao;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Lists the egg timers of the database. A tap starts or stops a timer, a long tap starts it again
 * at its full time, a row's delete button removes it. Opened with "time" (ms) and "name" extras
 * it starts that timer; opened from the ongoing notification it restarts, stops or just shows the
 * timer whose id AlarmService put in the extra.
 */
public class EggTimerStartActivity extends BaseDrawerActivity implements DeleteItemInterface, TimerLoop.TickListener {

	@InjectView(R.id.eggTimerListView)
	ListView eggTimerListView;

	@Inject
	EggTimerDao eggTimerDao;

	@Inject
	TimerLoop timerLoop;

	@Inject
	@EggTimer
	Boolean sortByName;

	/**
	 * One list instance backs the adapter for the screen's life; it is changed in place and then
	 * followed by notifyDataSetChanged.
	 */
	final ArrayList<TimerEntity> timers = new ArrayList<>();
	EggTimerAdapter adapter;
	/**
	 * Records whether bindService succeeded, so onDestroy unbinds only a real binding.
	 */
	private boolean serviceBound;

	private final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Only the in-process binder gives access to the service; TimerLoop then refreshes the
			// notification with it.
			if (service instanceof AlarmService.LocalBinder) {
				timerLoop.setAlarmService(((AlarmService.LocalBinder) service).getService());
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.activity_egg_timer, container);
		ButterKnife.inject(this, container);

		// Rows are recycled, so the delete listener is set again on each getView with that
		// position's timer.
		adapter = new EggTimerAdapter(this, timers, timerLoop) {
			@Override
			public View getView(int position, View itemView, ViewGroup parent) {
				View row = super.getView(position, itemView, parent);
				final TimerEntity timer = getItem(position);
				row.findViewById(getDeleteButtonId()).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteTimer(timer);
					}
				});
				return row;
			}
		};
		eggTimerListView.setAdapter(adapter);
		eggTimerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TimerEntity timer = timers.get(position);
				if (timerLoop.isTimerRunning(timer)) {
					timerLoop.stop(timer);
				} else {
					timerLoop.start(timer);
				}
			}
		});
		eggTimerListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long tap, so the ordinary click toggle does not fire
				// as well.
				timerLoop.restart(timers.get(position));
				return true;
			}
		});
		// Loading comes before handleIntent, because startTimer and findTimer search the timers
		// list.
		loadTimers();
		timerLoop.setTickListener(this);
		serviceBound = bindService(new Intent(this, AlarmService.class), serviceConnection, BIND_AUTO_CREATE);
		// A recreated screen has handled its intent already.
		if (savedInstanceState == null) {
			handleIntent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes getIntent return the newest intent instead of the one that first opened the
		// screen.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected void onDestroy() {
		// TimerLoop clears the listener only if it is still this instance, so a newer screen that
		// registered itself keeps its callbacks.
		timerLoop.removeTickListener(this);
		if (serviceBound) {
			unbindService(serviceConnection);
		}
		super.onDestroy();
	}

	@Override
	protected String getGoogleAnalyticsPath() {
		return getString(R.string.ga_egg_timer);
	}

	@Override
	public int getDeleteButtonId() {
		return R.id.eggTimerDeleteButton;
	}

	@Override
	public void onTimersChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads the timers again; running ones keep their running instance.
	 */
	void loadTimers() {
		timers.clear();
		eggTimerDao.readAllObjects().subscribe(new Action1<TimerEntity>() {
			@Override
			public void call(TimerEntity timerEntity) {
				// current swaps in the instance TimerLoop is running, so ticks update the very
				// objects the rows show.
				timers.add(timerLoop.current(timerEntity));
			}
		});
		// The flag comes from injection; without it the list keeps the DAO's order.
		if (sortByName) {
			Collections.sort(timers, new Comparator<TimerEntity>() {
				@Override
				public int compare(TimerEntity lhs, TimerEntity rhs) {
					return lhs.getName().compareToIgnoreCase(rhs.getName());
				}
			});
		}
		adapter.notifyDataSetChanged();
	}

	void handleIntent(Intent intent) {
		// Time is an int of milliseconds; a missing or zero value starts nothing.
		int time = intent.getIntExtra("time", 0);
		if (time > 0) {
			startTimer(time, intent.getStringExtra("name") == null ? "" : intent.getStringExtra("name"));
		}
		if (intent.hasExtra(AlarmService.TIMER_ID_FROM_NOTIFICATION_CLICK)) {
			int value = intent.getIntExtra(AlarmService.TIMER_ID_FROM_NOTIFICATION_CLICK, 0);
			// The low 30 bits carry the timer id. The top bit asks for a restart and the next bit
			// for a stop, and restart wins when both are set. For example, 0x40000005 stops timer
			// 5; with neither bit set, the screen is only shown.
			TimerEntity timer = findTimer(value & 0x3FFFFFFF);
			if (timer != null && (value & 0x80000000) != 0) {
				timerLoop.restart(timer);
			} else if (timer != null && (value & 0x40000000) != 0) {
				timerLoop.stop(timer);
			}
		}
	}

	/**
	 * Starts the listed timer of that time and name at its full time, or a new one saved first; a
	 * running one runs on.
	 */
	void startTimer(long time, String name) {
		// A match needs the same base time and exactly the same name, including case.
		for (TimerEntity timer : timers) {
			if (timer.getBaseTimeMs() == time && timer.getName().equals(name)) {
				if (!timerLoop.isTimerRunning(timer)) {
					timerLoop.restart(timer);
				}
				return;
			}
		}
		// Saved with id 0, then reloaded, so the list has the saved entity under its new id before
		// it is started.
		eggTimerDao.persistObject(new TimerEntity(0L, time, name)).subscribe(new Action1<TimerEntity>() {
			@Override
			public void call(TimerEntity timerEntity) {
				loadTimers();
				timerLoop.start(findTimer(timerEntity.getId()));
			}
		});
	}

	private TimerEntity findTimer(int id) {
		for (TimerEntity timer : timers) {
			if (timer.getId() == id) {
				return timer;
			}
		}
		return null;
	}

	void deleteTimer(TimerEntity timer) {
		// Stopping first takes the timer out of TimerLoop's running list, so later ticks and the
		// notification no longer include it.
		timerLoop.stop(timer);
		eggTimerDao.removeObject(timer);
		timers.remove(timer);
		adapter.notifyDataSetChanged();
	}
}
