package com.cyrodex.recipes.model.eggtimer;

import java.util.Locale;

/**
 * One egg timer row of EggTimerTable: a base (start) time and the time already elapsed of it, both
 * in milliseconds. A timer built without an id is not stored yet (id -1).
 */
public class TimerEntity {

	private int id = -1;
	private long elapsedTimeMs;
	private long baseTimeMs;
	private String name;

	public TimerEntity(long elapsedTimeMs, long baseTimeMs, String name) {
		this.elapsedTimeMs = elapsedTimeMs;
		this.baseTimeMs = baseTimeMs;
		// Rows show the name only when it is not empty, so null is kept as empty.
		this.name = name == null ? "" : name;
	}

	public TimerEntity(int id, long elapsedTimeMs, long baseTimeMs, String name) {
		this(elapsedTimeMs, baseTimeMs, name);
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public long getElapsedTimeMs() {
		return elapsedTimeMs;
	}

	public void setElapsedTimeMs(long elapsedTimeMs) {
		this.elapsedTimeMs = elapsedTimeMs;
	}

	public long getBaseTimeMs() {
		return baseTimeMs;
	}

	public String getName() {
		return name;
	}

	/**
	 * Time left until the timer finishes, never below zero.
	 */
	public long getRemainingTimeMs() {
		return Math.max(0L, baseTimeMs - elapsedTimeMs);
	}

	/**
	 * The remaining time as display text, "mm:ss" or "h:mm:ss"; a started second counts as whole.
	 */
	public String getCurrentTime() {
		return format(getRemainingTimeMs());
	}

	/**
	 * The base time as display text.
	 */
	public String getDefaultTime() {
		return format(baseTimeMs);
	}

	private static String format(long ms) {
		long seconds = (ms + 999) / 1000;
		long hours = seconds / 3600;
		long minutes = (seconds % 3600) / 60;
		long secs = seconds % 60;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
		}
		return String.format(Locale.US, "%02d:%02d", minutes, secs);
	}
}
