/*
 * Owns the timer notifications for clients in the same process, which reach this instance through
 * LocalBinder. showNotification turns the current timers into a foreground notification. On newer
 * platforms it lists each running timer with restart, stop and open actions; on older ones it
 * shows a running count. timerCompletedNotification posts a separate sounding alert for a finished
 * timer. Both use notificationManager from onCreate and build PendingIntents that open
 * EggTimerStartActivity with a timer id extra.
 */
package com.cyrodex.recipes.timer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;
import com.squareup.phrase.Phrase;

import java.util.List;

import timber.log.Timber;

public class AlarmService extends Service {


	private LocalBinder localBinder = new LocalBinder();

	NotificationManager notificationManager;

	public static final String TIMER_ID_FROM_NOTIFICATION_CLICK = "timerIdFromNotification";

	public static final String CHANNEL_ID = "timerChannel";
	public static final String SILENT_CHANNEL_ID = "silentTimerChannel";

	public AlarmService() {
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same LocalBinder, so clients call this instance directly.
		return localBinder;
	}

	public void setCallback() {

	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	public void showNotification(List<TimerEntity> timerEntities, TimerLoop timerLoop) {
		// Empty input leaves any current notification untouched. The older-platform branch relies
		// on this when it reads the first timer.
		if (timerEntities.size() == 0) {
			return;
		}
		int flag = PendingIntent.FLAG_UPDATE_CURRENT;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// Android 12 and later require PendingIntents to declare mutability.
			flag |= PendingIntent.FLAG_IMMUTABLE;
		}

		// Build intent for notification content
		Intent viewIntent = new Intent(getApplicationContext(), EggTimerStartActivity.class);
		// Needed because the activity is started from the application context.
		viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Low importance and no sound keep the ongoing list quiet. Re-creating a channel
				// whose id already exists keeps its existing settings.
				NotificationChannel serviceChannel = new NotificationChannel(
						SILENT_CHANNEL_ID,
						SILENT_CHANNEL_ID,
						NotificationManager.IMPORTANCE_LOW
				);
				serviceChannel.setSound(null, null);
				notificationManager.createNotificationChannel(serviceChannel);
			}

			NotificationCompat.Builder builder = new NotificationCompat.Builder(this, SILENT_CHANNEL_ID);

			RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_egg_timer);
			notificationView.setTextViewText(R.id.titleTextView, getString(R.string.application_name));
			notificationView.setTextViewText(R.id.contentTextView, getString(R.string.timers_notification_title));
			// Leaves the container holding only the rows added below.
			notificationView.removeAllViews(R.id.notificationLayout);

			for (TimerEntity timerEntity : timerEntities) {

				if (timerLoop.isTimerRunning(timerEntity)) {
					RemoteViews timerRowView = new RemoteViews(getPackageName(), R.layout.notification_egg_timer2);
					timerRowView.setTextViewText(R.id.notificationTimerTime, timerEntity.getCurrentTime());

					// ORing a separate high bit into the id gives each button its own request
					// code, because intents that differ only in extras would otherwise match one
					// PendingIntent. For id 5 the restart, stop and open codes are 0x80000005,
					// 0x40000005 and 5, and each is also put in the extra.
					viewIntent.putExtra(TIMER_ID_FROM_NOTIFICATION_CLICK, timerEntity.getId() | 0x80000000);
					PendingIntent pendingIntentRestartTimer = PendingIntent.getActivity(getApplicationContext(), timerEntity.getId() | 0x80000000, viewIntent, flag);
					timerRowView.setOnClickPendingIntent(R.id.notificationTimerRestart, pendingIntentRestartTimer);

					viewIntent.putExtra(TIMER_ID_FROM_NOTIFICATION_CLICK, timerEntity.getId() | 0x40000000);
					PendingIntent pendingIntentStopTimer = PendingIntent.getActivity(getApplicationContext(), timerEntity.getId() | 0x40000000, viewIntent, flag);
					timerRowView.setOnClickPendingIntent(R.id.notificationTimerStop, pendingIntentStopTimer);

					viewIntent.putExtra(TIMER_ID_FROM_NOTIFICATION_CLICK, timerEntity.getId());
					PendingIntent pendingIntentOpenApp = PendingIntent.getActivity(getApplicationContext(), timerEntity.getId(), viewIntent, flag);
					timerRowView.setOnClickPendingIntent(R.id.notificationTimerTime, pendingIntentOpenApp);

					notificationView.addView(R.id.notificationLayout, timerRowView);
				}
			}

			// Tapping the body outside any row opens the activity with no timer extra, under
			// request code 0.
			PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, EggTimerStartActivity.class), flag);
			builder.setContentIntent(pi);

			builder.setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
					.setContentTitle(getString(R.string.timers_notification_title))
					.setContent(notificationView);
			// A failure while building the notification or entering the foreground is logged
			// instead of thrown.
			try {
				Notification notification = builder.build();
				// Makes the expanded view show the same row list.
				notification.bigContentView = notificationView;
				startForeground(R.integer.google_play_services_version, notification);

			} catch (Exception e) {
				Timber.e(e, "Notification");
			}
		}
		else {

			// Older platforms get one plain notification that counts the running timers and opens
			// under the first timer's id.
			PendingIntent pendingIntentVisibleTimers = PendingIntent.getActivity(getApplicationContext(), timerEntities.get(0).getId(), viewIntent, flag);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), SILENT_CHANNEL_ID)
					.setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
					.setContentTitle(getString(R.string.timers_notification_title))
					.setContentIntent(pendingIntentVisibleTimers)
					.setWhen(System.currentTimeMillis() + (timerEntities.get(0).getBaseTimeMs()));

			int timersNumber = 0;
			for (TimerEntity timerEntity : timerEntities) {
				if (timerLoop.isTimerRunning(timerEntity)) {
					timersNumber++;
				}
			}

			String text = String.format(getString(R.string.timers_notification_content_gingerbread), timersNumber);
			builder.setContentText(text);
			startForeground(R.integer.google_play_services_version, builder.build());
		}
	}

	public void timerCompletedNotification(TimerEntity timerEntity) {

		// On Android 8 and later, the sound of this high-importance channel is what plays;
		// setSound on the builder covers older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
					.build();

			NotificationChannel serviceChannel = new NotificationChannel(
					CHANNEL_ID,
					CHANNEL_ID,
					NotificationManager.IMPORTANCE_HIGH
			);
			serviceChannel.setSound(
					Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.alarm),
					audioAttributes);
			notificationManager.createNotificationChannel(serviceChannel);
		}

		int flag = PendingIntent.FLAG_UPDATE_CURRENT;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flag |= PendingIntent.FLAG_IMMUTABLE;
		}

		Timber.d("Timer completed in service, creating notification: %s", timerEntity.getDefaultTime());
		Intent intent = new Intent(getApplicationContext(), EggTimerStartActivity.class);
		// The request code is the timer id, shared with the time text of the ongoing notification;
		// FLAG_UPDATE_CURRENT gives both this intent's extras, so it carries the same plain id.
		intent.putExtra(TIMER_ID_FROM_NOTIFICATION_CLICK, timerEntity.getId());

		PendingIntent pendingIntentVisibleTimers = PendingIntent.getActivity(getApplicationContext(), timerEntity.getId(), intent, flag);

		// The name plus a space fills eggtimer_title, so an unnamed timer leaves just the space.
		String completeString = Phrase.from(getApplicationContext(), R.string.timer_expiration_notification)
				.put("eggtimer_title", timerEntity.getName() + " ")
				.format()
				.toString();

		// Auto-cancel removes the alert once it is tapped.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
				.setContentIntent(pendingIntentVisibleTimers)
				.setSound(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.alarm), AudioManager.STREAM_ALARM)
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setContentTitle(completeString);

		Timber.d("Timer completed notify: %s", timerEntity.getDefaultTime());
		// Using the timer id as the notification id means a repeat completion of one timer
		// replaces its alert, while different timers each get their own.
		notificationManager.notify(timerEntity.getId(), builder.build());
	}

	// Extend Binder object to create local Service class when the Service connects with the Activity
	public class LocalBinder extends Binder {
		/**
		 * Returns the service itself so bound clients can call its methods.
		 */
		public AlarmService getService() {
			return AlarmService.this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
