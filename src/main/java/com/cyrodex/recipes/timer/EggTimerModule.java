/*
 * Supplies the timer screen's injected values: a fixed flag that turns off sorting by name, a
 * singleton regex for spotting durations in text, and a singleton partial wake lock.
 */
package com.cyrodex.recipes.timer;

import android.content.Context;
import android.os.PowerManager;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.annotations.EggTimer;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;
import dagger.Provides;

import java.util.regex.Pattern;

import javax.inject.Singleton;

@Module(injects = {EggTimerStartActivity.class, TimerLoop.class},
	includes = {DataModule.class, DrCyrodexAppModule.class},
	library = true)
public class EggTimerModule {

	/**
	 * @return true if eggtimers should be sorted by Name, false otherwise
	 */
	@EggTimer
	@Provides
	boolean providesIsSortByNames() {
		return false;
	}

	@Provides @Singleton
	Pattern timerPatternProvider(Context context) {
		// Matches whitespace, a run of digits or ½, whitespace, then one of the three localized
		// unit words, so a number at the very start of the text never matches. Four groups capture
		// these parts in that order.
		return Pattern.compile("(\\s+)([0-9\u00BD]+)(\\s+)(" + context.getString(R.string.timer_parser_hours) + "|" + context.getString(R.string.timer_parser_minutes) + "|" + context.getString(R.string.timer_parser_seconds) + ")");
	}

	@Provides
	@Singleton
	PowerManager.WakeLock provideWakelock(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeup!");
	}
}
