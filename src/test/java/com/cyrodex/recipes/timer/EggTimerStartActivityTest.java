/*
 * Tests the egg-timer screen on Robolectric's simulated clock: the seeded timers, start, stop and
 * resume with the elapsed time saved, timers added from extras, the ongoing notification's
 * actions, the alert when a timer ends, the drawer's running count and deletion. Helpers open the
 * screen and run the main looper, read rows straight from the activity's adapter and read saved
 * timers by blocking on the activity's DAO. Time moves only when the looper is advanced, so after
 * advance(n) a running timer shows n ms less. The notification tests first register an
 * AlarmService so that the screen's bind reaches it.
 */
package com.cyrodex.recipes.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class EggTimerStartActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<EggTimerStartActivity> open(Intent intent) {
		// After setup, idling lets the first load of timers finish.
		ActivityController<EggTimerStartActivity> controller = Robolectric.buildActivity(EggTimerStartActivity.class, intent).setup();
		idle();
		return controller;
	}

	private Intent screen() {
		return new Intent(app, EggTimerStartActivity.class);
	}

	private static void idle() {
		// idle runs only tasks already due; advance moves the simulated clock forward and runs
		// what falls due.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static View row(EggTimerStartActivity activity, int position) {
		// The adapter and list view are fields the test reads directly.
		return activity.adapter.getView(position, null, activity.eggTimerListView);
	}

	private static String time(EggTimerStartActivity activity, int position) {
		return ((TextView) row(activity, position).findViewById(R.id.timeTextView)).getText().toString();
	}

	private static void click(EggTimerStartActivity activity, int position) {
		// The position is also passed as the row id.
		activity.eggTimerListView.performItemClick(null, position, position);
	}

	private static List<TimerEntity> stored(EggTimerStartActivity activity) {
		return activity.eggTimerDao.readAllObjects().toList().toBlocking().single();
	}

	/** A bound AlarmService, as the system would hand it to the screen. */
	private AlarmService bindableAlarmService() {
		AlarmService service = Robolectric.setupService(AlarmService.class);
		// Any bind to the AlarmService component now gets this service's binder, so the test can
		// inspect the notification it posts.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AlarmService.class), service.onBind(null));
		return service;
	}

	/**
	 * What the system delivers for a notification action. Robolectric keeps the one Intent object
	 * that AlarmService goes on changing instead of a copy, so the extra is rebuilt from the request
	 * code AlarmService pairs with it.
	 */
	private Intent action(int requestCode) {
		// With FLAG_NO_CREATE the call returns null unless a PendingIntent for this request code
		// already exists, so the assert shows AlarmService created the action.
		PendingIntent pendingIntent = PendingIntent.getActivity(app, requestCode, new Intent(app, EggTimerStartActivity.class),
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		assertNotNull(pendingIntent);
		return new Intent(shadowOf(pendingIntent).getSavedIntent()).putExtra(AlarmService.TIMER_ID_FROM_NOTIFICATION_CLICK, requestCode);
	}

	@Test
	public void listsTheSeededTimers() {
		EggTimerStartActivity activity = open(screen()).get();

		// Three seeded timers, listed by base time: 30 s, 1 min and 5 min.
		assertEquals(3, activity.adapter.getCount());
		assertEquals("00:30", time(activity, 0));
		assertEquals("01:00", time(activity, 1));
		assertEquals("05:00", time(activity, 2));
	}

	@Test
	public void timerStartsCountsDownStopsAndRestarts() {
		EggTimerStartActivity activity = open(screen()).get();

		// A tap starts a stopped timer and stops a running one.
		click(activity, 0);
		advance(3000);
		// 30 s minus 3 s of simulated time is 00:27, and a running time is shown in red.
		assertEquals("00:27", time(activity, 0));
		assertEquals(app.getResources().getColor(R.color.egg_timer_red_text),
				((TextView) row(activity, 0).findViewById(R.id.timeTextView)).getCurrentTextColor());

		// Stopped, it keeps its time, saved in the database.
		click(activity, 0);
		// Once stopped, 2 more seconds leave the display at 00:27.
		advance(2000);
		assertEquals("00:27", time(activity, 0));
		// (Robolectric's clock also moves a few ms while the list redraws.)
		long saved = stored(activity).get(0).getElapsedTimeMs();
		assertTrue(saved >= 3000L && saved < 3100L);

		// Started again it runs on from there, and keeps running when the screen is left and opened again.
		click(activity, 0);
		advance(1000);
		// A new instance of the screen reads the running timer back: 30 − 3 − 1 − 1 s gives 00:25.
		EggTimerStartActivity reopened = open(screen()).get();
		advance(1000);
		assertEquals("00:25", time(reopened, 0));

		// A long tap starts it again at its full time.
		reopened.eggTimerListView.getOnItemLongClickListener().onItemLongClick(reopened.eggTimerListView, null, 0, 0);
		advance(1000);
		// Restarted at 30 s, one second later it shows 00:29.
		assertEquals("00:29", time(reopened, 0));
		// The long tap restarts the timer and leaves it running.
		assertTrue(reopened.timerLoop.isTimerRunning(reopened.timers.get(0)));
	}

	@Test
	public void timeAndNameExtrasStartThatTimerOnce() {
		// 120000 ms is 2 min, so the new timer sorts between 1 min and 5 min, at position 2.
		Intent intent = screen().putExtra("time", 120000).putExtra("name", "Apple Cake");
		ActivityController<EggTimerStartActivity> controller = open(intent);
		EggTimerStartActivity activity = controller.get();
		advance(1000);

		assertEquals(4, activity.adapter.getCount());
		View row = row(activity, 2);
		// One second after it starts it shows 01:59.
		assertEquals("01:59", ((TextView) row.findViewById(R.id.timeTextView)).getText().toString());
		assertEquals("Apple Cake", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());

		// The same step link again leaves the running timer as it is and adds no row.
		controller.newIntent(intent);
		advance(1000);
		// Still four timers are stored, and the first one kept running: one more second gives
		// 01:58.
		assertEquals(4, stored(activity).size());
		assertEquals("01:58", time(activity, 2));
	}

	@Test
	public void ongoingNotificationActionsReachTheirTimers() {
		AlarmService service = bindableAlarmService();
		ActivityController<EggTimerStartActivity> controller = open(screen());
		EggTimerStartActivity activity = controller.get();
		click(activity, 0);
		click(activity, 1);
		// Both timers run; after 5 s the 30 s timer shows 00:25.
		advance(5000);

		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertNotNull(notification);
		// apply inflates the expanded remote view so its rows can be read; there is one row per
		// running timer.
		ViewGroup rows = notification.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.notificationLayout);
		assertEquals(2, rows.getChildCount());
		assertEquals("00:25", ((TextView) rows.getChildAt(0).findViewById(R.id.notificationTimerTime)).getText().toString());

		// Stop on the second row stops the 1 min timer only.
		rows.getChildAt(1).findViewById(R.id.notificationTimerStop).performClick();
		// The stop button only starts the screen; the extra that selects the timer is handed over
		// by newIntent below.
		assertEquals(EggTimerStartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The stop action's request code is the timer id with 0x40000000 set; only the 1 min timer
		// must stop.
		controller.newIntent(action(activity.timers.get(1).getId() | 0x40000000));
		assertFalse(activity.timerLoop.isTimerRunning(activity.timers.get(1)));
		assertTrue(activity.timerLoop.isTimerRunning(activity.timers.get(0)));
		// The stopped time is noted so it can be checked again after the later actions.
		String stopped = time(activity, 1);
		advance(2000);

		// Restart on the first row starts the 30 s timer again at its full time.
		controller.newIntent(action(activity.timers.get(0).getId() | 0x80000000));
		assertEquals("00:30", time(activity, 0));

		// The time opens the screen and changes nothing.
		controller.newIntent(action(activity.timers.get(0).getId()));
		assertTrue(activity.timerLoop.isTimerRunning(activity.timers.get(0)));
		assertEquals(stopped, time(activity, 1));
	}

	@Test
	public void finishedTimerRaisesTheAlertWithItsSound() throws Exception {
		AlarmService service = bindableAlarmService();
		EggTimerStartActivity activity = open(screen()).get();
		// The alert is posted with the timer's id as its notification id.
		int id = activity.timers.get(0).getId();
		click(activity, 0);
		// Starting a timer takes a wake lock.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		advance(29000);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// At 29 s of 30 no alert is posted yet.
		assertEquals(null, shadowOf(manager).getNotification(id));

		advance(1000);
		Notification alert = shadowOf(manager).getNotification(id);
		assertNotNull(alert);
		assertTrue(alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("timer"));
		// The sound is set on the notification channel, and the last segment of its URI is the raw
		// resource id.
		Uri sound = manager.getNotificationChannel(AlarmService.CHANNEL_ID).getSound();
		assertEquals(R.raw.alarm, Integer.parseInt(sound.getLastPathSegment()));
		// The raw alarm resource exists and is not empty.
		assertTrue(app.getResources().openRawResource(R.raw.alarm).read() != -1);

		// Nothing runs any more: the timer is ready at its full time, the ongoing notification and wake lock are gone.
		assertFalse(activity.timerLoop.isTimerRunning(activity.timers.get(0)));
		assertEquals("00:30", time(activity, 0));
		// With no timer running, the service leaves the foreground.
		assertTrue(shadowOf(service).isForegroundStopped());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void drawerEggTimerRowShowsTheRunningCount() throws Exception {
		EggTimerStartActivity activity = open(screen()).get();
		click(activity, 0);
		click(activity, 2);

		// The drawer's count row updates asynchronously, so this polls for up to 5 real seconds,
		// idling the looper each pass, until it reads 2.
		TextView count = null;
		long deadline = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < deadline) {
			idle();
			count = activity.getWindow().getDecorView().findViewById(R.id.eggTimerItemCount);
			if (count != null && "2".contentEquals(count.getText())) {
				break;
			}
			Thread.sleep(20);
		}
		assertNotNull(count);
		assertEquals("2", count.getText().toString());
	}

	@Test
	public void deleteButtonRemovesTheTimer() {
		EggTimerStartActivity activity = open(screen()).get();
		click(activity, 1);

		// Deletes the running 1 min timer through the delete button on its row.
		row(activity, 1).findViewById(activity.getDeleteButtonId()).performClick();

		assertEquals(2, activity.adapter.getCount());
		List<TimerEntity> stored = stored(activity);
		assertEquals(2, stored.size());
		// The 30 s and 5 min timers remain, in order.
		assertEquals(30000L, stored.get(0).getBaseTimeMs());
		assertEquals(300000L, stored.get(1).getBaseTimeMs());
		// The deleted timer was the only one running, so the wake lock is released.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
